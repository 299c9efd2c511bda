/*
 * Callback that sets the held Compose Boolean state to false each time it runs.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState

class ResetBooleanState(val state: MutableState<Boolean>, val index: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
