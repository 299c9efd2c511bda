/*
 * Stateless callback that does nothing when invoked, for places that need some action.
 */
package app.account.refundmethods

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
