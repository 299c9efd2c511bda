/*
 * Text change handler that stores every new string into the given state.
 */
package app.documents

import androidx.compose.runtime.MutableState

class SetStringStateAction(
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        state.value = p1
    }
}
