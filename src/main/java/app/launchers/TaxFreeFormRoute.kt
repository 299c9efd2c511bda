package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.kyc.ui.WelcomeScreen
import app.profile.ProfileViewModel

/**
 * Shows WelcomeScreen with the given ProfileViewModel. No route arguments are read.
 */
class TaxFreeFormRoute(private val nav: NavHostController, private val viewModel: ProfileViewModel) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        WelcomeScreen(nav, viewModel, null)
    }
}
