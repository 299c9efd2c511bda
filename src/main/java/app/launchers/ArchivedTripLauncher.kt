package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.common.CountrySelector
import app.common.ResourceProvider
import app.taxfree.TaxFreeFormViewModel
import app.trips.coroutines.TripViewModel
import app.trips.details.TripDetailsContent

/**
 * Trip details destination. tripCallbacks is the tax-free form view model handed to the screen.
 */
class ArchivedTripLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val tripCallbacks: TaxFreeFormViewModel,
    private val callbacks: CountrySelector,
    private val resources: ResourceProvider
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing trip id becomes an empty string.
        val tripId = entry.arguments?.getString("tripId").orEmpty()
        // Bundle.getBoolean already returns false for a missing key. The elvis covers an entry
        // with no arguments bundle at all.
        val isArchived = entry.arguments?.getBoolean("isArchived") ?: false
        TripDetailsContent(
            navController = store,
            tripViewModel = navigator,
            taxFreeFormViewModel = tripCallbacks,
            countrySelectHandler = callbacks,
            tripId = tripId,
            isArchived = isArchived,
            resourceProvider = resources
        )
    }
}
