/*
 * Callback that sets a boolean state to true when flag is 0 and to false for any other value.
 */
package app.trips.details

import androidx.compose.runtime.MutableState

class SetFlagAction(
    val flagState: MutableState<Boolean>,
    val flag: Int
) : Function0<Unit> {
    override fun invoke() {
        when (flag) {
            0 -> flagState.value = true
            else -> flagState.value = false
        }
    }
}
