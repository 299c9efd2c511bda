/*
 * Stateless singleton callback; invoking it has no effect at all.
 */
package app.feature

object NoOpLambdaK : Function0<Unit> {
    override fun invoke() {}
}
