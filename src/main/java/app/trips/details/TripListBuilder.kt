/*
 * Adds trip sections to a lazy list. Each non-empty list gets its header followed by one row per
 * trip, and an empty list adds nothing.
 */
package app.trips.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavHostController
import com.meltenor.meltenor.network.models.trips.TripData

fun LazyListScope.TripListBuilder(activeTrips: List<TripData>, pastTrips: List<TripData>, context: Context, navController: NavHostController) {
    if (activeTrips.isNotEmpty()) {
        item { ActiveTripsHeader() }
        // Active trips are keyed by index. For example, two active trips and no past trips give
        // one header and two rows.
        items(activeTrips.size) { index ->
            TripListItemContent(activeTrips, context, navController, index)
        }
    }
    if (pastTrips.isNotEmpty()) {
        item { PastTripsHeader() }
        items(pastTrips) { trip ->
            TripItemContent(trip, context, navController)
        }
    }
}
