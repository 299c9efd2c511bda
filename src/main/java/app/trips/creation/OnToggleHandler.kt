package app.trips.creation

import androidx.compose.runtime.MutableState
import app.trips.coroutines.ExitPointsViewModel

class OnToggleHandler(
    private val isExpanded: MutableState<Boolean>,
    private val selectedSuggestion: MutableState<String>,
    private val viewModel: ExitPointsViewModel
) : (Boolean) -> Unit {
    /**
     * Opening sets showsSearchResults true only while nothing is selected. Closing always sets it false,
     * selection or not.
     */
    override fun invoke(isChecked: Boolean) {
        isExpanded.value = isChecked
        if(isExpanded.value) {
            if(selectedSuggestion.value.isBlank()) {
                viewModel.showsSearchResults.value = true
            }
        } else {
            viewModel.showsSearchResults.value = false
        }
    }
}
