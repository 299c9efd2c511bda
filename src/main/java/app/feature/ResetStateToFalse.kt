/*
 * Sets the Boolean state to false when invoked. Both type branches do the same, so type has no
 * effect.
 */
package app.feature

import androidx.compose.runtime.MutableState

private class ResetStateToFalse(
    private val type: Int,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (type == 0) {
            state.value = false
        } else {
            state.value = false
        }
    }
}
