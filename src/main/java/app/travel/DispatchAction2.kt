/*
 * Error callback that ignores the Throwable, setting the first flag false and the second true.
 */
package app.travel

import androidx.compose.runtime.MutableState

class DispatchAction2(private val state: MutableState<Boolean>, private val flag: MutableState<Boolean>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        state.value = false
        flag.value = true
    }

}
