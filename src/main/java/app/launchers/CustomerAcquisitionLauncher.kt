/*
 * Composable destination that forwards its controller and profile view model to WelcomeScreen.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.kyc.ui.WelcomeScreen
import app.profile.ProfileViewModel

/**
 * Shows WelcomeScreen with the given ProfileViewModel. No route arguments are read.
 */
class CustomerAcquisitionLauncher(private val nav: NavHostController, private val viewModel: ProfileViewModel) {
    /**
     * Both parameters are ignored; the operator form lets the instance be called as
     * launcher(scope, entry).
     */
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        WelcomeScreen(nav, viewModel)
    }
}
