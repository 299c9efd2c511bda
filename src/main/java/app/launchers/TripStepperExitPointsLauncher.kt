/*
 * Navigation destination that renders TripCreationExitPointScreen, handing it the controller, the
 * trip and exit-point view models and the top bar callback.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.trips.creation.TripCreationExitPointScreen
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel

class TripStepperExitPointsLauncher(
        private val nav: NavController,
        private val vm: TripViewModel,
        private val exitPointsVm: ExitPointsViewModel,
        private val onNavigate: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // No route arguments are read, so what the screen shows depends only on the injected view
        // models and controller.
        TripCreationExitPointScreen(nav, vm, exitPointsVm, onTopAppBarStateChange = onNavigate)
    }
}
