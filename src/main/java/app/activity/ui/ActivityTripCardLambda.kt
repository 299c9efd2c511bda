/*
 * Maps the current-trip activity onto TripCard, reading the trip details from its attributes. Each
 * missing field falls back to an empty string or 0.0, so the card renders even without trip
 * details. The click action comes from tripDetailsNavigation, built from the same activity.
 */
package app.activity.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.emptystate.TripCard
import com.meltenor.meltenor.network.models.activity.ActivityData

// TripCard composable lambda
class ActivityTripCardLambda(
    private val activity: ActivityData,
    private val navController: NavController
) {
    @Composable
    fun Content() {
        with(activity) {
            val trip = attributes?.tripDetails
            TripCard(
                attributes?.titlePre ?: "",
                trip?.departureTimestamp ?: "",
                trip?.departureCountry ?: "",
                trip?.departureDate ?: "",
                trip?.totalAmount ?: 0.0,
                trip?.totalRefund ?: 0.0,
                trip?.currency ?: "",
                attributes?.backgroundImageUrl ?: "",
                tripDetailsNavigation(activity, navController),
                Modifier
            )
        }
    }
}
