/*
 * Shared zero-argument callback that does nothing, for places needing a Function0<Unit>.
 */
package app.account.refundmethods

class EmptyAction : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {}

    companion object {
        val instance = EmptyAction()
    }
}
