/*
 * Handler that writes a fixed boolean, chosen at construction, into the given state.
 */
package app.documents

import androidx.compose.runtime.MutableState

class SetBooleanStateAction(
    private val state: MutableState<Boolean>,
    private val value: Boolean,
) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
