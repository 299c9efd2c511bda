/*
 * Launches a coroutine in the given scope that runs until the scope is cancelled. It watches the
 * picker's end date, copies each non-null value into the view model's trip update as the departure
 * date, and then recomputes dateValid.
 */
package app.trips.creation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.trips.coroutines.TripViewModel
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun DateStepperSyncEffect(
    scope: CoroutineScope,
    screenState: DateRangePickerState,
    viewModel: TripViewModel,
    dateValid: MutableState<Boolean>
) {
    // snapshotFlow emits the current end date as soon as collection starts, then again each time
    // it changes.
    scope.launch {
        // Each emitted date is stored as a yyyy-MM-dd string of the picked UTC day; a null
        // emission changes nothing.
        snapshotFlow { screenState.selectedEndDateMillis }
            .collect { dateMillis ->

                dateMillis?.let { it ->
                    viewModel.getTripUpdate().departureDate = pickerMillisToDate(it)

                    // datesExists runs after departureDate is written, so it sees the new value.
                    // The null check reads the picker state again instead of using the emitted
                    // value.
                    dateValid.value = viewModel.getTripUpdate().datesExists() && screenState.selectedEndDateMillis != null
                }
            }
    }
}
