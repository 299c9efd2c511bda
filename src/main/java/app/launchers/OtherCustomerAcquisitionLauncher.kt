package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.kyc.ui.NameEntryScreen
import app.profile.ProfileViewModel

/**
 * Shows NameEntryScreen with the given ProfileViewModel. Like CustomerAcquisitionLauncher, it reads no route
 * arguments.
 */
class OtherCustomerAcquisitionLauncher(private val nav: NavHostController, private val viewModel: ProfileViewModel) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        NameEntryScreen(nav, viewModel)
    }
}
