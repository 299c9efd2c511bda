package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.BankRefundMethodScreen
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel
import app.trips.coroutines.TripViewModel
import app.trips.creation.TripCreationTypeStepperScreen
import com.meltenor.meltenor.navigation.states.TopAppBarState

/**
 * One class serves two destinations. The mode picks the screen and decides how viewModel and
 * onSuccess are cast.
 */
class AlipayOrExitPointLauncher(
    private val store: NavController,
    private val viewModel: ViewModel,
    private val onSuccess: Function<*>,
    private val mode: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Any mode other than 0 requires a TripViewModel and a (TopAppBarState) -> Unit callback.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Mode 0 shows the bank refund method screen, any other mode the trip stepper's other exit
        // point step (route "tripStepperOtherExitPoint").
        when (mode) {
            // Mode 0 requires a ProfileViewModel and a CallbackSwitchHandler. A mismatch throws
            // ClassCastException during composition.
            0 -> BankRefundMethodScreen(
                topBarState = onSuccess as CallbackSwitchHandler,
                navController = store,
                viewModel = viewModel as ProfileViewModel
            )
            else -> TripCreationTypeStepperScreen(
                navController = store,
                viewModel = viewModel as TripViewModel,
                onTopAppBarStateChange = onSuccess as (TopAppBarState) -> Unit
            )
        }
    }
}
