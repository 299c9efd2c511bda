package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.kyc.ui.NameEntryScreen
import app.profile.ProfileViewModel

/**
 * Shows NameEntryScreen with the given ProfileViewModel. Like TaxFreeFormRoute, it reads no route
 * arguments.
 */
class TaxFreeFormSubmitRoute(private val nav: NavHostController, private val viewModel: ProfileViewModel) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        NameEntryScreen(nav, viewModel, null)
    }
}
