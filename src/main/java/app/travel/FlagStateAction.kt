/*
 * Callback writing a boolean state: mode 1 sets it true, and mode 0 or any other mode sets it
 * false.
 */
package app.travel

import androidx.compose.runtime.MutableState

class FlagStateAction(private val state: MutableState<Boolean>, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> state.value = false
            1 -> state.value = true
            else -> state.value = false
        }
    }

}
