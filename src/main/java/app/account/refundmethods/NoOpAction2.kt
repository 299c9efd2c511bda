/*
 * Shared no-argument action that does nothing, for callback slots that must be filled.
 */
package app.account.refundmethods

internal class NoOpAction2 : () -> Unit {
    companion object {
        val instance = NoOpAction2()
    }

    override fun invoke() {
    }
}
