/*
 * Destination that opens InvoiceScreen for one trip, forwarding the trip view model, country
 * selection, upload controller and top-bar setter held from construction.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import countries.CountrySelector
import app.documents.InvoiceScreen
import app.trips.coroutines.TripViewModel
import app.upload.UploadController

/**
 * Implements the composable function type, so an instance can be passed as destination content
 * without a wrapping lambda.
 */
class InvoiceAddLauncher(
        private val nav: NavController,
        private val vm: TripViewModel,
        private val repository: CountrySelector,
        private val uploads: UploadController,
        private val onNavigate: (TopAppBarState) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Only tripId is read from the route. When it is absent an empty string is passed, so
     * InvoiceScreen never receives null.
     */
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // The first five arguments are positional and must stay in this order. A route without
        // tripId passes "", and the animation scope is unused.
        InvoiceScreen(
                nav,
                vm,
                repository,
                uploads,
                p2.arguments?.getString("tripId") ?: "",
                onNavigate = onNavigate)
    }
}
