package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.trips.creation.TripDetailScreen
import app.trips.coroutines.TripViewModel

class TripCreationLauncher(
        private val onNavigate: (TopAppBarState) -> Unit,
        private val nav: NavController,
        private val vm: TripViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // Clears the edit flag before rendering the first step. TripEditionLauncher sets it to true
        // instead, so this flag is what separates the two entries (create or edit).
        vm.isLoading.value = false
        TripDetailScreen(nav, vm, onTopAppBarStateChange = onNavigate)
    }
}
