package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.account.refundmethods.RefundMethodsTypeScreen

/**
 * Shows the refund method type picker (route "refundMethodsType"). It reads no route arguments, so every entry renders the
 * same.
 */
class RefundMethodsTypeLauncher(
    private val store: NavController,
    private val callbacks: CallbackSwitchHandler
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RefundMethodsTypeScreen(store, callbacks)
    }
}
