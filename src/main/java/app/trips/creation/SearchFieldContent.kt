/*
 * Draws a read-only dropdown field whose text is the query state and whose menu lists the filtered
 * suggestions. The expanded state drives both the trailing arrow and whether the menu shows, and
 * dismissing the menu only sets it to false. Picking an entry is handed to SuggestionListContent,
 * which gets the same three states, so a choice updates the query and selection shown here.
 */
package app.trips.creation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.TextInputField

@OptIn(ExperimentalMaterial3Api::class)
class SearchFieldContent(
    private val query: MutableState<String>,
    private val isExpanded: MutableState<Boolean>,
    private val selectedSuggestion: MutableState<String>,
    private val filteredSuggestions: List<String>
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        with(scope) {
            // Reading the state during composition makes the field recompose whenever the query
            // changes.
            val queryText = query.value

            // IgnoreStringAction drops whatever string the field passes to err; menuAnchor ties
            // the dropdown to this field.
            // Read-only: the text is the chosen frame; menuAnchor ties the dropdown to this field.
            TextInputField.Content(
                value = queryText,
                label = stringResource(R.string.st_search_pickertitle),
                onValueChange = IgnoreStringAction,
                modifier = Modifier.menuAnchor().fillMaxWidth(),
                readOnly = true,
                singleLine = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(isExpanded.value) }
            )
            val expanded = isExpanded.value
            // Passing true makes the menu as wide as the anchored field.
            val menuModifier = Modifier.exposedDropdownSize(true)
            // The dismiss lambda is remembered, so the same instance is reused across
            // recompositions.
            val onDismiss = remember { { isExpanded.value = false } }
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = onDismiss,
                modifier = menuModifier,
                containerColor = ThemeColorTokens.MenuBackground,
                content = { SuggestionListContent(query, selectedSuggestion, isExpanded, filteredSuggestions)(this) }
            )
        }
    }
}
