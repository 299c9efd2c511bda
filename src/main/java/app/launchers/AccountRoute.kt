package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.emailverification.ContinueEmailScreen
import app.auth.viewmodel.AuthViewModel
import app.ui.EmailNavigator

/**
 * Reads no arguments. ContinueEmailScreen gets only the injected controller, view model and
 * navigator.
 */
class AccountRoute(
    private val store: NavController, private val trip: AuthViewModel, private val navigator: EmailNavigator
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ContinueEmailScreen(store, trip, navigator)
    }
}
