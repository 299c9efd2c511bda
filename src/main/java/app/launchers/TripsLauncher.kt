package app.launchers

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.trips.coroutines.TripsViewModel
import app.trips.details.tripsScreen
import app.ui.topbar.TopAppBarViewModel

/**
 * The trips tab (route "trips"). No route arguments are read, so every visit to this destination
 * renders from the injected state alone.
 */
class TripsLauncher(
    private val nav: NavHostController,
    private val vm: TripsViewModel,
    private val topAppBarViewModel: TopAppBarViewModel,
) {
    @Composable
    operator fun invoke() {
        tripsScreen(nav, vm, topAppBarViewModel)
    }
}
