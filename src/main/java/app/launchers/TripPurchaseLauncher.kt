package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.common.ResourceProvider
import app.common.UploadController
import app.documents.SerialNumberExamplesScreen
import app.trips.coroutines.TripViewModel

/**
 * Destination content for the serial number examples screen when the route carries trip and
 * purchase ids.
 */
class TripPurchaseLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val callbacks: UploadController,
    private val resources: ResourceProvider
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each missing id becomes an empty string, so the screen never receives null.
        val tripId = entry.arguments?.getString("tripId").orEmpty()
        val purchaseId = entry.arguments?.getString("purchaseId").orEmpty()

        SerialNumberExamplesScreen(
            navController = store,
            tripViewModel = navigator,
            scannerLaunchHandler = callbacks,
            tripId = tripId,
            purchaseId = purchaseId,
            resourceProvider = resources
        )
    }
}
