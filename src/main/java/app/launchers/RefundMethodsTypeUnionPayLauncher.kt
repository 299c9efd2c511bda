package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.UnionPayRefundMethodScreen
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel

/**
 * Shows the UnionPay form (route "refundMethodsTypeUnionPay"). It needs no route arguments, only the shared handler, controller and
 * profile view model.
 */
class RefundMethodsTypeUnionPayLauncher(
    private val callbacks: CallbackSwitchHandler,
    private val store: NavController,
    private val refunds: ProfileViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        UnionPayRefundMethodScreen(
            onStateChanged = callbacks,
            navController = store,
            viewModel = refunds
        )
    }
}
