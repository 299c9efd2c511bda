package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.checkout.TopBarActionHandler
import screenstate.ScreenState
import summary.TripSummaryScreen
import app.trips.coroutines.TripsViewModel

/**
 * Shows the trip summary. No route arguments are read, so every visit to this destination renders
 * from the injected state alone.
 */
class TripsummaryRoute(
    private val nav: NavHostController,
    private val vm: TripsViewModel,
    private val notificationsViewModel: ScreenState,
    private val repository: TopBarActionHandler,
) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        TripSummaryScreen(nav, vm, notificationsViewModel, repository)
    }
}
