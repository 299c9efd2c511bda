/*
 * Copies a loaded trip's arrival and departure details into the view model's trip update. It then
 * sets the date range picker to the matching UTC-midnight days and sets tripLoaded to true. If the
 * trip is null, nothing changes, including tripLoaded.
 */
package app.trips.creation

import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import com.meltenor.meltenor.network.models.trips.TripData
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalMaterial3Api::class)
fun TripDatesPrefill(
    trip: TripData?,
    viewModel: TripViewModel,
    screenState: DateRangePickerState,
    tripLoaded: MutableState<Boolean>
) {
    trip?.let {
        val arrivalDate = it.arrival.date
        val departureDate = it.departure.date

        viewModel.getTripUpdate().tripID = it.tripID

        viewModel.getTripUpdate().arrivalDate = arrivalDate
        viewModel.getTripUpdate().arrivalCountry = it.arrival.country

        viewModel.getTripUpdate().departureDate = departureDate
        viewModel.getTripUpdate().departureCountry = it.departure.country
        viewModel.getTripUpdate().departureTimeFrame = it.departure.timeFrame
        viewModel.getTripUpdate().exitPointID = it.departure.exitPointID
        viewModel.getTripUpdate().exitPointOther = it.departure.otherExitPoint
        viewModel.getTripUpdate().exitPointOtherType = it.departure.otherExitPointType

        // Reads back the value just stored and parses it as yyyy-MM-dd. It takes the start of that
        // day in UTC, so consecutive days differ by 86400000 ms. A null date gives null, and a
        // malformed string throws DateTimeParseException.
        val arrivalMillis = viewModel.getTripUpdate().arrivalDate
            ?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) }
            ?.atStartOfDay(ZoneId.of("UTC"))
            ?.toInstant()
            ?.toEpochMilli()

        val departureMillis = viewModel.getTripUpdate().departureDate
            ?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) }
            ?.atStartOfDay(ZoneId.of("UTC"))
            ?.toInstant()
            ?.toEpochMilli()

        // The picker only receives a full range. If either date is missing, both ends are set to
        // null, which clears the selection.
        val pair = if (arrivalMillis != null && departureMillis != null) {
            Pair(arrivalMillis, departureMillis)
        } else {
            null
        }

        screenState.setSelection(
            startDateMillis = pair?.first,
            endDateMillis = pair?.second
        )

        // This is set last, so tripLoaded becomes true only after the trip update and the picker
        // both hold the prefilled values.
        tripLoaded.value = true
    }
}
