package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusTargetNode

// Clears a boolean state, or acts on a focus target or another subject, depending on branch.
private class ResetStateOrFocusAction(
    private val branch: Int,
    private val subject: Any,
) : () -> Unit {
    override fun invoke() {
        // subject's type must match the branch, otherwise the cast throws ClassCastException.
        when (branch) {
            0 -> (subject as MutableState<Boolean>).value = false
            1 -> (subject as FocusTargetNode).J1()
            else -> (subject as e.x_2).d()
        }
    }
}
