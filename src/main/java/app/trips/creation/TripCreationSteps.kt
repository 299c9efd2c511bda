package app.trips.creation

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import app.ui.theme.StepperProgressColor
import app.ui.theme.StepperTrackColor
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import parsing.MapParser
import countries.CountryRoutes
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** Which country a "tripStepperCountry/{tripFlightType}" step asks for: "arrival" or "departure". */
enum class TripFlightType {
    ARRIVAL, DEPARTURE;

    companion object {
        fun fromRoute(value: String?) = if (value == "departure") DEPARTURE else ARRIVAL
    }
}

/**
 * The 24 departure time frames: two-hour windows starting each hour. The last two cross midnight
 * ("22:00-00:00", "23:00-01:00").
 */
val TIME_FRAMES = (0 until 24).map { "%02d:00-%02d:00".format(it, (it + 2) % 24) }

/**
 * The date pickers' millis are UTC midnights, so the day is read in UTC: read in the device zone,
 * every date picked west of UTC would be stored one day early.
 */
fun pickerMillisToDate(millis: Long): String = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString()

/** yyyy-MM-dd as the pickers hold it: that day's UTC midnight. */
fun dateToPickerMillis(date: String): Long = LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

/** The countries a trip may arrive in and leave from (the EU group of the app's country table): code to [code, name, dial]. */
fun stepperCountries(context: Context): LinkedHashMap<String, Array<String>> {
    val eu = MapParser.parse(context.getString(R.string.icon_resolver_name_map))?.get("EU").orEmpty()
    return LinkedHashMap(CountryRoutes.countryTable(context).filterKeys { it in eu })
}

@Composable
fun TripCreationHeader(title: String, subtitle: String, modifier: Modifier? = null) =
    TitledTextPreviews.showTitledText(title, subtitle, modifier ?: Modifier)

/** The stepper's progress bar: flat ends, no gap and no stop dot. */
@Composable
fun StepProgress(progress: Float) = LinearProgressIndicator(
    progress = { progress },
    modifier = Modifier.fillMaxWidth(),
    color = StepperProgressColor,
    trackColor = StepperTrackColor,
    strokeCap = StrokeCap.Butt,
    gapSize = 0.dp,
    drawStopIndicator = {}
)

/** A step's top bar: its title and a back arrow that pops the step. */
fun stepTopBar(title: String, navController: NavController) = TopAppBarState(title, {}, {
    IconButton(onClick = { navController.popBackStack() }) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
})

/**
 * Leaves the stepper once the trip is saved: a new trip goes back to the list it was started from
 * ("trips", else "activity"), an edited one to its details. Each flag is cleared before navigating,
 * so a recomposition does not navigate twice.
 */
@Composable
fun TripSavedNavigation(navController: NavController, tripViewModel: TripViewModel) {
    // The default is "activity"; it becomes "trips" when the stepper was opened from "trips".
    val route = if (runCatching { navController.getBackStackEntry("trips") }.isSuccess) "trips" else "activity"
    if (tripViewModel.navigateToTrips.value) {
        tripViewModel.setNavigateToTrips(false)
        tripViewModel.resetTrip()
        navController.navigate(route) {
            popUpTo(route) { inclusive = true }
        }
    }
    if (tripViewModel.navigateToTripDetails.value) {
        tripViewModel.setNavigateToTripDetails(false)
        tripViewModel.resetTrip()
        navController.navigate("tripDetails/${tripViewModel.getTripUpdate().tripID}/false") {
            // This call is not inclusive, so the route destination stays and everything above it
            // is popped.
            popUpTo(route)
        }
    }
}
