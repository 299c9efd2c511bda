/*
 * Renders the trip creation time-range step by passing the injected controller, trip view model
 * and top bar setter straight to TripCreationTimeRangeScreen.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.trips.creation.TripCreationTimeRangeScreen
import app.trips.coroutines.TripViewModel

/** The time-frame step of the trip stepper (route "tripStepperTimeRange"). No route arguments are read. */
class TimeRangeLauncher(
    private val store: NavController,
    private val viewModel: TripViewModel,
    private val onNavigate: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The animation scope and entry are ignored, and the same view model instance reaches the
        // screen on every composition.
        TripCreationTimeRangeScreen(store, viewModel, onNavigate)
    }
}
