/*
 * Destination for a country step of the trip stepper: it reads the flight type from the route and
 * passes it to TripCreationCountryScreen, with the trip view model and top bar setter.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.trips.creation.TripCreationCountryScreen
import app.trips.coroutines.TripViewModel

class TripStepperCountryLauncher(
    private val onNavigate: (TopAppBarState) -> Unit,
    private val nav: NavController,
    private val vm: TripViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // The tripFlightType argument ("arrival" or "departure"), empty when absent, picks the
        // country the step asks for.
        val id = p2.arguments?.getString("tripFlightType") ?: ""
        // The flight type goes second, between the controller and the view model; an unknown or
        // empty value is passed through unchanged.
        TripCreationCountryScreen(
                nav,
                id,
                vm,
                onTopAppBarStateChange = onNavigate,
        )
    }
}
