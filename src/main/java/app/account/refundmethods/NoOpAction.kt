/*
 * Singleton callback with an empty body; invoking it has no effect.
 */
package app.account.refundmethods

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
