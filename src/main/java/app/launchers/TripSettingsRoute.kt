package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.ComposeCallbackLambda
import app.trips.creation.TripCreationExitPointScreen
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel

/**
 * Shows the exit-point step of trip creation with the trip and exit-point view models. No route
 * arguments are read.
 */
class TripSettingsRoute(
        private val nav: NavController,
        private val vm: TripViewModel,
        private val exitPointsVm: ExitPointsViewModel,
        private val onNavigate: ComposeCallbackLambda
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        TripCreationExitPointScreen(nav, vm, exitPointsVm, onNavigate = onNavigate, null)
    }
}
