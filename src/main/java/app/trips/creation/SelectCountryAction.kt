/*
 * Saves the chosen country into the trip being built, then moves to the next step. Because it is a
 * () -> Unit, it can be handed directly to a click handler.
 */
package app.trips.creation

import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel
import androidx.navigation.NavController

internal class SelectCountryAction(
    private val flightType: TripFlightType,
    private val viewModel: TripViewModel,
    private val selectedCountry: MutableState<String>,
    private val navController: NavController,
) : () -> Unit {

    /**
     * selectedCountry is read at click time rather than at construction, so the latest selection
     * is the one stored.
     */
    override fun invoke() {
        // After the arrival country comes the departure country step, after that the exit points.
        val target = if (flightType == TripFlightType.ARRIVAL) {
            "tripStepperCountry/{tripFlightType}".replace("{tripFlightType}", "departure")
        } else {
            "tripStepperExitPoints"
        }
        // Only ARRIVAL writes arrivalCountry; every other flight type writes departureCountry.
        if ( flightType == TripFlightType.ARRIVAL) {
            viewModel.getTripUpdate().arrivalCountry = selectedCountry.value
        } else {
            viewModel.getTripUpdate().departureCountry = selectedCountry.value
        }
        navController.navigate(target)
    }
}
