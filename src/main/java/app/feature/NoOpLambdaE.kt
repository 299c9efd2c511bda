/*
 * Singleton Function0 whose invoke does nothing and returns Unit.
 */
package app.feature

object NoOpLambdaE : Function0<Unit> {
    override fun invoke() {}
}
