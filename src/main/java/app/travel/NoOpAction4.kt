/*
 * Shared zero-argument callback that does nothing and returns Unit.
 */
package app.travel

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal object NoOpAction4 : Function0<Unit> {
    override fun invoke(): Unit {
    }
}
