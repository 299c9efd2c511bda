/*
 * Holds a function whose behaviour is fixed by kind: kind 0 reads an indexed list element and
 * returns null, while other kinds fold a selection into a filter state and reduce it.
 */
package app.taxfree

import app.state.ActionKind
import app.state.FilterState
import app.state.ReducerInput
import app.state.ReducerState
import app.state.SelectionMarker
import java.io.Serializable

// Kind 0 only reads the list item at the given index; any other kind updates the reducer state.
class StateReducerFunction(
    private val state: Serializable,
    private val extra: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        if (kind == 0) {
            // A non-Number value or a non-List extra throws ClassCastException, and an
            // out-of-range index throws.
            val index = (value as Number).toInt()
            val options = extra as List<*>
            options[index]
            return null
        }

        val input = value as ReducerInput?
        val stateKind = state as ActionKind
        // With null input and state SECOND, FilterState.EMPTY gets second set to the selected
        // marker and is reduced with null input and null secondary.
        val primary = input?.primary ?: FilterState.EMPTY
        val selection = SelectionMarker.selected
        val updated = when (stateKind) {
            ActionKind.FIRST -> primary.copy(first = selection)
            ActionKind.SECOND -> primary.copy(second = selection)
            ActionKind.THIRD -> primary.copy(third = selection)
        }
        val reducerState = extra as ReducerState
        return ReducerState.reduce(reducerState, input, updated, input?.secondary)
    }
}
