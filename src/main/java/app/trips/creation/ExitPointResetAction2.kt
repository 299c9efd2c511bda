/*
 * Defines a no-argument action that clears focus without forcing it, sets a Boolean state to false
 * and a text state back to a given string. For a departure step, it also clears the exit-point
 * fields and the time frame on the trip update held by the view model.
 */
package app.trips.creation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.trips.coroutines.TripViewModel

class ExitPointResetAction2(
    private val scrollState: FocusManager,
    private val showErrorState: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val initialText: String,
    private val stepType: TripFlightType,
    private val viewModel: TripViewModel
) : () -> Unit {
    override fun invoke() {
        // Clear the focus
        scrollState.clearFocus(false)

        // Reset stateful UI elements
        showErrorState.value = false
        searchQuery.value = initialText

        // Reset the exit point selection of the trip data
        if (stepType == TripFlightType.DEPARTURE) {
            // Only a departure step touches the trip data. Any other step type resets just the two
            // UI states.
            viewModel.getTripUpdate().exitPointID = null
            viewModel.getTripUpdate().exitPointOther = null
            viewModel.getTripUpdate().exitPointOtherType = null
            viewModel.getTripUpdate().departureTimeFrame = null
        }
    }
}
