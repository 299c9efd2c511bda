/*
 * Singleton Function0 whose invoke does nothing and returns Unit.
 */
package app.feature

object NoOpLambdaH : Function0<Unit> {
    override fun invoke() {}
}
