package app.trips.creation

import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel
import app.ui.ScreenState
import com.meltenor.meltenor.network.models.trips.TripData
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Copies a loaded trip into the view model's update and the screen's date range; with a null trip
 * nothing changes and tripLoaded stays as it was.
 */
fun TripDatesPrefill(
    trip: TripData?,
    viewModel: TripViewModel,
    screenState: ScreenState,
    tripLoaded: MutableState<Boolean>
) {
    trip?.let {
        val arrivalDate = it.arrival.date
        val departureDate = it.departure.date

        viewModel.tripUpdate.tripID = it.tripID

        viewModel.tripUpdate.arrivalDate = arrivalDate
        viewModel.tripUpdate.arrivalCountry = it.arrival.country

        viewModel.tripUpdate.departureDate = departureDate
        viewModel.tripUpdate.departureCountry = it.departure.country
        viewModel.tripUpdate.departureTimeFrame = it.departure.timeFrame
        viewModel.tripUpdate.exitPointID = it.departure.exitPointID
        viewModel.tripUpdate.exitPointOther = it.departure.otherExitPoint
        viewModel.tripUpdate.exitPointOtherType = it.departure.otherExitPointType

        // Parsed as yyyy-MM-dd at UTC midnight, so one day past the epoch gives 86400000; a
        // malformed string makes LocalDate.parse throw.
        val arrivalMillis = viewModel.tripUpdate.arrivalDate
            ?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) }
            ?.atStartOfDay(ZoneId.of("UTC"))
            ?.toInstant()
            ?.toEpochMilli()

        val departureMillis = viewModel.tripUpdate.departureDate
            ?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) }
            ?.atStartOfDay(ZoneId.of("UTC"))
            ?.toInstant()
            ?.toEpochMilli()

        // Both ends are cleared to null unless both dates are present.
        val pair = if (arrivalMillis != null && departureMillis != null) {
            Pair(arrivalMillis, departureMillis)
        } else {
            null
        }

        screenState.setDateRange(
            start = pair?.first,
            endInclusive = pair?.second
        )

        // Set last, so anything watching it sees the update and the date range already filled.
        tripLoaded.value = true
    }
}
