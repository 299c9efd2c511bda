/*
 * Callable that clears the given boolean state to false each time it is invoked.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState

// Clears one boolean state flag.
private class ResetBooleanStateAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
