/*
 * Clears a Boolean MutableState to false on invoke. Type 0, type 1 and every other value take
 * branches that each write false.
 */
package app.feature

import androidx.compose.runtime.MutableState

private class ResetStateToFalseAction(
    private val type: Int,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (type == 0) {
            state.value = false
        } else if (type == 1) {
            state.value = false
        } else {
            state.value = false
        }
    }
}
