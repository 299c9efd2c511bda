/*
 * Navigation destination that renders the referral status content from injected dependencies
 * alone: the controller, profile view model and handler given at construction go straight to
 * ReferralsContent on each composition.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel
import app.referral.ReferralsContent

/**
 * Shows ReferralsContent with the profile view model and country handler. The back stack entry is
 * not read.
 */
class ReferralStatusLauncher(
    private val callbacks: CallbackSwitchHandler,
    private val store: NavController,
    private val refunds: ProfileViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Modifier is the empty companion, so ReferralsContent gets no extra layout from this
        // caller.
        ReferralsContent(
            navController = store,
            vm = refunds,
            onTopBarStateChange = callbacks,
            modifier = Modifier
        )
    }
}
