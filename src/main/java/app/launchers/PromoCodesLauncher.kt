/*
 * Destination that renders PromoCodesScreen from the controller, the profile view model and the
 * CallbackSwitchHandler used as its top-bar setup.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel
import app.promocodes.PromoCodesScreen

/**
 * Shows PromoCodesScreen with the profile view model. It reads no route arguments, so every entry
 * renders the same.
 */
class PromoCodesLauncher(
    private val callbacks: CallbackSwitchHandler,
    private val store: NavController,
    private val refunds: ProfileViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Implements the composable function type; neither the scope nor the entry is read.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Named arguments decouple this call from the constructor order, where callbacks comes
        // first. A bare Modifier is passed.
        PromoCodesScreen(
            navController = store,
            viewModel = refunds,
            topBarSetup = callbacks,
            modifier = Modifier
        )
    }
}
