/*
 * A suspend function object that reads the departure country from the trip update and asks the
 * ExitPointsViewModel to load the exit points for it.
 */
package app.trips.creation

import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel
import kotlinx.coroutines.CoroutineScope

class DepartureCountryLoader(
    private val tripViewModel: ExitPointsViewModel,
    private val stepperViewModel: TripViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The country is read on each invocation, not at construction, so the current trip update
        // is used.
        val departureCountry = stepperViewModel.getTripUpdate().departureCountry
        tripViewModel.loadExitPoints(departureCountry)
    }
}
