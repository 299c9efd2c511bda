/*
 * Click handler that opens trip details with the flag segment set to true.
 */
package app.trips.details

import com.meltenor.meltenor.network.models.trips.TripData
import androidx.navigation.NavHostController

class OpenTripDetailsWithFlag(
    val item: TripData,
    val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // For a tripID of 42 the route becomes "tripDetails/42/true".
        val route = "tripDetails/${item.tripID}/true"
        navController.navigate(route)
    }
}
