/*
 * Shows the trip details screen for one trip, using the route's trip id and archived flag and
 * forwarding the nav controller, view models, country selector and top-bar callback.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import countries.CountrySelector
import app.taxfree.TaxFreeFormViewModel
import app.trips.coroutines.TripViewModel
import tripdetails.TripDetailsContent

/**
 * Trip details destination. tripCallbacks is the tax-free form view model handed to the screen;
 * resources receives the screen's top-bar state.
 */
class TripDetailsLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val tripCallbacks: TaxFreeFormViewModel,
    private val callbacks: CountrySelector,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val tripId = entry.arguments?.getString("tripId").orEmpty()
        // Bundle.getBoolean already returns false for a missing key, so the fallback only applies
        // when the entry has no arguments; true makes the screen read-only.
        val isArchived = entry.arguments?.getBoolean("isArchived") ?: false
        // callbacks, the country selector, is passed as alertTint.
        TripDetailsContent(
            navController = store,
            tripViewModel = navigator,
            tffViewModel = tripCallbacks,
            alertTint = callbacks,
            tripId = tripId,
            isReadOnly = isArchived,
            tripActions = resources
        )
    }
}
