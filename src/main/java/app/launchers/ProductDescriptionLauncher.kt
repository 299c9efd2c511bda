/*
 * Destination that shows TripDetailsScreen for one purchase of a trip.
 * DeletionOrDescriptionLauncher builds a new instance on each composition in its nonzero mode and
 * calls it directly with its own scope and entry.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.documents.TripDetailsScreen
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

/** Route "productDescriptionAdd/{tripId}/{purchaseId}" (DeletionOrDescriptionLauncher mode 1). */
class ProductDescriptionLauncher(
    private val store: NavController,
    private val viewModel: TripViewModel,
    private val onTopBar: (TopAppBarState) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The animation scope is unused.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Positional order: top-bar setter, a bare Modifier, controller, tripId, purchaseId, view
        // model. For example, a route with tripId "7" and no purchaseId passes "7" and "".
        TripDetailsScreen(
            onTopBar,
            Modifier,
            store,
            entry.arguments?.getString("tripId").orEmpty(),
            entry.arguments?.getString("purchaseId").orEmpty(),
            viewModel
        )
    }
}
