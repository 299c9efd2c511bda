/*
 * Action that does nothing; PayPalUnavailableComposable passes it to its disabled row.
 */
package app.account.refundmethods

object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
