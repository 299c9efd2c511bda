package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.ComposeCallbackLambda
import tripcreation.Content
import app.trips.coroutines.TripViewModel

class TripLoadingRoute(
        private val onNavigate: ComposeCallbackLambda,
        private val nav: NavController,
        private val vm: TripViewModel
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        // Clears the loading flag before rendering Content. TripDataRoute sets it to true instead,
        // so this flag is what separates the two entries.
        vm.isLoading.value = false
        Content(nav, vm, onNavigate = onNavigate)
    }
}
