package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel
import app.referral.ReferralScreen

/**
 * Shows ReferralScreen (route "referrals") with the profile view model. The graph builds it with
 * mode 1, its only mode; the back stack entry is not read.
 */
class ReferralsLauncher(
    private val store: NavController,
    private val refunds: ProfileViewModel,
    private val callbacks: CallbackSwitchHandler,
    private val mode: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ReferralScreen(store, refunds, Modifier, callbacks)
    }
}
