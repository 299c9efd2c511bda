package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.viewmodel.AuthViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState
import screens.landing.EmailAuthScreen

/**
 * Reads no arguments. The e-mail entry screen gets only the injected controller, view model and
 * top-bar setter.
 */
class EmailAuthenticationLauncher(
    private val store: NavController, private val trip: AuthViewModel, private val navigator: (TopAppBarState) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        EmailAuthScreen(store, trip, navigator)
    }
}
