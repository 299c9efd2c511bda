/*
 * Writes the received string into the MutableState. Both type branches store p1 unchanged, so type
 * does not alter the outcome.
 */
package app.feature

import androidx.compose.runtime.MutableState

private class SetStringStateLambda(
    private val type: Int,
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        if (type == 0) {
            val code = p1
            state.value = code
        } else {
            val text = p1
            state.value = text
        }
    }
}
