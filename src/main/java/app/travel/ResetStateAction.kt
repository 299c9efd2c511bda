/*
 * Resets a state according to kind: kinds 0 and 1 write false to a Boolean state, and any other
 * kind writes 4 to an Int state.
 */
package app.travel

import androidx.compose.runtime.MutableState

class ResetStateAction(
    private val state: MutableState<*>,
    private val kind: Int
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0, 1 -> (state as MutableState<Boolean>).value = false
            else -> (state as MutableState<Int>).value = 4
        }
    }
}
