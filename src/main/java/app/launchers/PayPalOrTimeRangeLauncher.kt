package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.ScreenContent
import app.profile.ProfileViewModel
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

/**
 * The destination the graph shares between "refundMethodsTypePayPal" (mode 1: the PayPal form, with a ProfileViewModel)
 * and "tripStepperTimeRange" (any other mode: the stepper's time-frame step, with a TripViewModel).
 */
class PayPalOrTimeRangeLauncher(
    private val store: NavController,
    private val viewModel: ViewModel,
    private val onTopBar: (TopAppBarState) -> Unit,
    private val mode: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (mode) {
            1 -> ScreenContent(store, viewModel as ProfileViewModel, onTopBar, Modifier)
            else -> TimeRangeLauncher(store, viewModel as TripViewModel, onTopBar)(scope, entry)
        }
    }
}
