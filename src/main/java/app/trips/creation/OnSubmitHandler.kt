package app.trips.creation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.trips.coroutines.ExitPointsViewModel

class OnSubmitHandler(
    private val focusManager: FocusManager,
    private val isExpanded: MutableState<Boolean>,
    private val selectedSuggestion: MutableState<String>,
    private val viewModel: ExitPointsViewModel
) : (String) -> Unit {
    /**
     * Clears focus and closes the menu. showsSearchResults is reset to false only when no suggestion is
     * selected.
     */
    override fun invoke(text: String) {
        focusManager.clearFocus(false)
        isExpanded.value = false
        if(selectedSuggestion.value.isBlank()) {
                viewModel.showsSearchResults.value = false
        }
    }
}
