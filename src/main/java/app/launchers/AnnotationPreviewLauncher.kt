/*
 * Shows the signature-add screen for one purchase, taking trip and purchase ids from the route and
 * forwarding the nav controller, trip view model and top-bar callback.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.annotation.SignatureAddScreen
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.trips.coroutines.TripViewModel

class AnnotationPreviewLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both ids fall back to "" when the entry has no arguments or lacks the key; for example,
        // a route without purchaseId yields purchaseId = "".
        val tripId = entry.arguments?.getString("tripId").orEmpty()
        val purchaseId = entry.arguments?.getString("purchaseId").orEmpty()

        SignatureAddScreen(
            store = store,
            tripId = tripId,
            purchaseId = purchaseId,
            tripViewModel = navigator,
            onTopBar = resources
        )
    }
}
