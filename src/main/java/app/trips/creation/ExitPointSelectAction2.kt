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
        // This branch never navigates: it saves (saveTripDetails when editing, isLoading being the
        // edit flag; saveTripDates otherwise), and the screen leaves on the saved flags.
        // A listed exit point replaces a typed-in one.
        if (exitPointIdState.value.isNotEmpty()) {
            stepperViewModel.getTripUpdate().exitPointOther = null
            stepperViewModel.getTripUpdate().exitPointOtherType = null
        }
        if (exitPointIdState.value == FLIGHT_EXIT_POINT_ID) {
             stepperViewModel.getTripUpdate().exitPointID = exitPointIdState.value
             if (stepperViewModel.isLoading.value == true) {
                 stepperViewModel.saveTripDetails()
             } else {
                 stepperViewModel.saveTripDates()
             }
        } else {
            stepperViewModel.getTripUpdate().exitPointID = exitPointIdState.value
             // A blank value leaves the departure country already on the trip update unchanged.
             if (departureCountryState.value.isNotBlank()) {
                 stepperViewModel.getTripUpdate().departureCountry = departureCountryState.value
             }
            navController.navigate("tripStepperTimeRange")
        }
    }
}
