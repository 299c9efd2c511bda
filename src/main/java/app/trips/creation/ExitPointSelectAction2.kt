package app.trips.creation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel

/**
 * Stores the chosen id on the trip update. For the literal id it saves in place; any other id
 * continues to the time-range step.
 */
class ExitPointSelectAction2(
    private val exitPointIdState: MutableState<String>,
    private val stepperViewModel: TripViewModel,
    private val departureCountryState: MutableState<String>,
    private val navController: NavController
) : Function0<Unit> {

    override fun invoke() {
        // This branch never navigates. saveTripDetails runs only when isLoading is exactly true;
        // false or null runs saveTripDates.
        if (exitPointIdState.value == "EXPV402D3") {
             stepperViewModel.getTripUpdate().setExitPointID(exitPointIdState.value)
             if (stepperViewModel.isLoading.value == true) {
                 stepperViewModel.saveTripDetails()
             } else {
                 stepperViewModel.saveTripDates()
             }
        } else {
            stepperViewModel.getTripUpdate().setExitPointID(exitPointIdState.value)
             // A blank value leaves the departure country already on the trip update unchanged.
             if (departureCountryState.value.isNotBlank()) {
                 stepperViewModel.getTripUpdate().setDepartureCountry(departureCountryState.value)
             }
            navController.navigate("tripStepperTimeRange")
        }
    }
}
