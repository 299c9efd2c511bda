/*
 * Emits one menu item for each filtered suggestion, labelled with formatTimeFrame of that
 * suggestion. Clicking an item runs a ResetFormAction that records the suggestion and its
 * formatted code.
 */
package app.trips.creation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * goToState receives the formatted code and appState receives the raw suggestion when an item is
 * clicked.
 */
class SuggestionListContent(
    private val goToState: MutableState<String>,
    private val appState: MutableState<String>,
    private val isExpanded: MutableState<Boolean>,
    private val filteredSuggestions: List<String>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        for (suggestion in filteredSuggestions) {
            val code = formatTimeFrame(suggestion)
            val currentStateDate = goToState
            val paramStateDate = appState
            // The action is rebuilt only when the suggestion, the goToState holder or the code
            // changes, because appState and isExpanded are not keys.
            val onStateChange = remember(suggestion, currentStateDate, code) {
                ResetFormAction(suggestion, code, paramStateDate, currentStateDate, isExpanded)
            }

            DropdownMenuItem(
                text = { Text(code) },
                onClick = onStateChange,
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
            )
        }
    }
}
