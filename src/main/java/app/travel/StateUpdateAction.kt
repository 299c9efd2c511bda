package app.travel

import androidx.compose.runtime.MutableState

class StateUpdateAction(private val state: MutableState<Boolean>, private val flag: Int) : () -> Unit {
    override fun invoke() {
        // Flag 0 sets the state true. Flag 1 sets it false. Any other flag does
        // nothing.
        when (flag) {
            0 -> state.value = true
            1 -> state.value = false
        }
    }

}
