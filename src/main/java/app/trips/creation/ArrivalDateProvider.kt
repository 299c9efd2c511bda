/*
 * Reads the picker's selected start date in millis, null when none is set, as a function object
 * for snapshotFlow.
 */
package app.trips.creation

import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class ArrivalDateProvider(private val arrivalDatePickerState: DateRangePickerState) :
    () -> Long? {
    override fun invoke(): Long? = arrivalDatePickerState.selectedStartDateMillis
}
