package app.trips.creation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.trips.coroutines.TripViewModel
import app.ui.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Starts a coroutine in the given scope that keeps the trip's departure date in step with the
 * picker; it runs until that scope is cancelled.
 */
fun DateStepperSyncEffect(
    scope: CoroutineScope,
    screenState: ScreenState,
    viewModel: TripViewModel,
    dateValid: MutableState<Boolean>
) {
    scope.launch {
        // Each emitted date is stored as a yyyy-MM-dd string read in the device time zone; a null
        // emission changes nothing.
        snapshotFlow { screenState.dateFlow }
            .collect { dateMillis ->

                dateMillis?.let { it ->
                    viewModel.tripUpdate.departureDate = Instant.ofEpochMilli(it)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))

                    // Valid only when the update holds both dates and the screen state has a
                    // departure date.
                    dateValid.value = viewModel.tripUpdate.datesExists() && screenState.departureDate() != null
                }
            }
    }
}
