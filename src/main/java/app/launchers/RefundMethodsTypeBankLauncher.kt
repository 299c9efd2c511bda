/*
 * Shows the bank refund-method form, forwarding the nav controller, profile view model, bank-code
 * view model and top-bar handler; it reads no route arguments.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.account.refundmethods.RefundMethodsScreen
import app.profile.ProfileViewModel
import bankcodes.BankCodeViewModel

/**
 * attachments is the bank-code view model given to the form as bankCodeviewModel, and callbacks
 * becomes its top-bar listener.
 */
class RefundMethodsTypeBankLauncher(
    private val store: NavController,
    private val refunds: ProfileViewModel,
    private val attachments: BankCodeViewModel,
    private val callbacks: CallbackSwitchHandler
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RefundMethodsScreen(
            navController = store,
            viewModel = refunds,
            bankCodeviewModel = attachments,
            topAppBarStateListener = callbacks
        )
    }
}
