/*
 * Callback that sets a boolean state to false; both branches do the same, so flag has no effect.
 */
package app.trips.details

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    val flagState: MutableState<Boolean>,
    val flag: Int
) : Function0<Unit> {
    override fun invoke() {
        when (flag) {
            0 -> flagState.value = false
            else -> flagState.value = false
        }
    }
}
