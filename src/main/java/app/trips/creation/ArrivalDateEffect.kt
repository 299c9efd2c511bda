/*
 * Observes the range picker's start date and hands each new value to an ArrivalDateCollector,
 * which updates the trip and the validity flag. The collection is launched in updateScope, so it
 * runs until that scope is cancelled, and the function returns as soon as it is launched.
 */
package app.trips.creation

import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.trips.coroutines.TripViewModel

@OptIn(ExperimentalMaterial3Api::class)
suspend fun ArrivalDateEffect(
    updateScope: CoroutineScope,
    arrivalDatePickerState: DateRangePickerState,
    viewModel: TripViewModel,
    arrivalDateValid: MutableState<Boolean>
) {
    // snapshotFlow emits the current start date first, then again only when a read snapshot value
    // changes to an unequal value, so repeated identical selections are skipped.
    val snapshotFlow = snapshotFlow(ArrivalDateProvider(arrivalDatePickerState))
    val arrivalDateCollector = ArrivalDateCollector(
        viewModel,
        arrivalDatePickerState,
        arrivalDateValid
    )

    // launchIn returns at once with the Job, so callers do not wait on the collection here.
    snapshotFlow
        .onEach { arrivalDateCollector(it) }
        .launchIn(updateScope)
}
