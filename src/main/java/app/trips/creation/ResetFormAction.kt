/*
 * Applies a chosen dropdown entry: it stores the entry's name as the selection, writes its code
 * into the query and closes the menu.
 */
package app.trips.creation

import androidx.compose.runtime.MutableState

class ResetFormAction(
    private val suggestionName: String,
    private val suggestionCode: String,
    private val selectedSuggestion: MutableState<String>,
    private val searchQuery: MutableState<String>,
    private val isExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedSuggestion.value = suggestionName
        searchQuery.value = suggestionCode
        isExpanded.value = false
    }
}
