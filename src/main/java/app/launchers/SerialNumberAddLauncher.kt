/*
 * Shows the serial-number examples screen for a trip's purchase, reading both ids from the route
 * and forwarding the controller, trip view model, upload controller and top-bar callback.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.upload.UploadController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.documents.SerialNumberExamplesScreen
import app.trips.coroutines.TripViewModel

class SerialNumberAddLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val callbacks: UploadController,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val tripId = entry.arguments?.getString("tripId").orEmpty()
        val purchaseId = entry.arguments?.getString("purchaseId").orEmpty()

        // The trip id is passed as accountId and the purchase id as accountName; either is "" when
        // its argument is absent.
        SerialNumberExamplesScreen(
            navController = store,
            viewModel = navigator,
            uploadController = callbacks,
            accountId = tripId,
            accountName = purchaseId,
            onBack = resources
        )
    }
}
