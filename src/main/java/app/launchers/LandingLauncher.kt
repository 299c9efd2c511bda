/*
 * Destination for the landing screen, passing the route's token string with the auth view model.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.viewmodel.AuthViewModel
import screens.landing.LandingScreen

/**
 * The field named token holds the AuthViewModel. The route's token is the separate local
 * authToken.
 */
class LandingLauncher(
    private val store: NavController, private val token: AuthViewModel
) {
    /**
     * The animation scope is unused.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing token reaches LandingScreen as an empty string, not null.
        val authToken = entry.arguments?.getString("token").orEmpty()
        LandingScreen(store, token, authToken)
    }
}
