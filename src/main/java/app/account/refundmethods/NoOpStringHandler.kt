/*
 * Shared string callback that ignores its argument, for any Function1<String, Unit> slot.
 */
package app.account.refundmethods

class NoOpStringHandler : kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(value: String) {}

    companion object {
        val instance = NoOpStringHandler()
    }
}
