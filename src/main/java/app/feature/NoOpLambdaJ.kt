/*
 * Singleton Function0 whose invoke does nothing and returns Unit.
 */
package app.feature

object NoOpLambdaJ : Function0<Unit> {
    override fun invoke() {}
}
