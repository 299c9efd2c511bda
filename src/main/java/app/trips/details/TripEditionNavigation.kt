/*
 * Callback that clears loadingState, then navigates single-top to the trip edition route, with
 * tripData's string form in place of the "{trip}" placeholder.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.trips.TripData

class TripEditionNavigation(
    private val tripData: TripData,
    private val navigator: NavController,
    private val loadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        loadingState.value = false
        // Whatever TripData.toString() returns goes into the route as it is, with no URI encoding.
        val encodedTrip = tripData.toString()
        navigator.navigate(
            "tripEdition/{trip}".replace(
                "{trip}",
                encodedTrip,
                ignoreCase = false
            ),
            MarkEnabledSetter,
        )
    }
}
