/*
 * Composable destination that renders ScreenDocumentsScreen from a handler, a controller and a
 * profile view model, all held from construction.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.ScreenDocumentsScreen
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel

/**
 * Reads nothing from the entry; the screen gets only the injected dependencies.
 */
class AccountLauncher(
    private val sessionState: CallbackSwitchHandler,
    private val store: NavController,
    private val trip: ProfileViewModel
) {
    /**
     * Declared as an operator, so an instance is called directly as launcher(scope, entry).
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // MoreRoute renders this same screen but passes a top-bar lambda first instead of a
        // CallbackSwitchHandler.
        ScreenDocumentsScreen(sessionState, store, trip)
    }
}
