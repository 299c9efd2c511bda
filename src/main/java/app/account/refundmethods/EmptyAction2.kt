/*
 * Singleton Function0 that does nothing, usable wherever a callback is required.
 */
package app.account.refundmethods

object EmptyAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
