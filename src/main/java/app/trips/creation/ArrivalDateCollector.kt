package app.trips.creation

import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel

@OptIn(ExperimentalMaterial3Api::class)
class ArrivalDateCollector(
    private val viewModel: TripViewModel,
    private val arrivalDatePickerState: DateRangePickerState,
    private val arrivalDateValid: MutableState<Boolean>
) {
    /**
     * A null value is ignored, so the stored arrivalDate and the validity flag keep their previous
     * values.
     */
    suspend operator fun invoke(v: Long?) {
        if (v != null) {
            // The picker's millis are UTC midnights, so the day is read in UTC (in UTC−5 the device
            // zone would turn epoch 0 into 1969-12-31).
            viewModel.getTripUpdate().arrivalDate = pickerMillisToDate(v)
            // Both viewModel.getTripUpdate().datesExists() and a non-null end date are needed for the date to
            // count as valid.
            arrivalDateValid.value =
                viewModel.getTripUpdate().datesExists() && arrivalDatePickerState.selectedEndDateMillis != null
        }
    }
}
