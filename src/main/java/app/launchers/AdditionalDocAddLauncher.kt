/*
 * Destination that opens SerialNumberAddScreen with three strings read from the route, plus the
 * controller, trip view model, country selection and top-bar setter held from construction.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import countries.CountrySelector
import app.documents.SerialNumberAddScreen
import app.trips.coroutines.TripViewModel

/**
 * Implements the composable function type, so an instance can itself be handed over as destination
 * content.
 */
class AdditionalDocAddLauncher(
        private val nav: NavController,
        private val vm: TripViewModel,
        private val tfRepo: CountrySelector,
        private val onNavigate: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * p1, the animation scope, is unused. For example, a route with tripId "42", no purchaseId and
     * actionType "x" passes "42", "" and "x".
     */
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // tripId, purchaseId and actionType come from the route, and each becomes an empty string
        // when absent. SerialNumberAddScreen receives them in that order.
        SerialNumberAddScreen(
                nav,
                vm,
                tfRepo,
                p2.arguments?.getString("tripId") ?: "",
                p2.arguments?.getString("purchaseId") ?: "",
                p2.arguments?.getString("actionType") ?: "",
                onTopAppBarStateChange = onNavigate)
    }
}
