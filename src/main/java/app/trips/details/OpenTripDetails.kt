/*
 * Click handler that opens trip details with the flag segment set to false.
 */
package app.trips.details

import com.meltenor.meltenor.network.models.trips.TripData
import androidx.navigation.NavHostController

class OpenTripDetails(
    val item: TripData,
    val controller: NavHostController
): Function0<Unit> {
    override fun invoke() {
        // For a tripID of 42 the route becomes "tripDetails/42/false".
        val route = "tripDetails/${item.tripID}/false"
        controller.navigate(route)
    }
}
