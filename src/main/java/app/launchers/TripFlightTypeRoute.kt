package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.ComposeCallbackLambda
import tripcreation.renderCountrySelection
import app.trips.coroutines.TripViewModel

class TripFlightTypeRoute(
    private val onNavigate: ComposeCallbackLambda,
    private val nav: NavController,
    private val vm: TripViewModel
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
            p1: AnimatedContentScope,
            p2: NavBackStackEntry,
            p3: Composer?,
            p4: Int
    ) {
        // The tripFlightType argument, empty when absent, is the id handed to
        // renderCountrySelection along with the shared navigation callback.
        val id = p2.arguments?.getString("tripFlightType") ?: ""
        renderCountrySelection(
                nav,
                id,
                vm,
                onNavigate = onNavigate,
                null,
        )
    }
}
