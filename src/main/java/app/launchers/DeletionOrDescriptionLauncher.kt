/*
 * Picks one of two destinations by mode when composed: mode 0 calls the controller's navigateToMe
 * extension, and any other value renders ProductDescriptionLauncher for the same scope and entry.
 * Session and parent are held untyped and cast only at call time.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.navigateToMe
import app.account.refundmethods.CallbackSwitchHandler
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.profile.ProfileViewModel
import app.trips.coroutines.TripViewModel

class DeletionOrDescriptionLauncher(
    private val store: NavController,
    private val session: ViewModel,
    private val parent: Any,
    private val mode: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (mode) {
            0 -> {
                // Mode 0 requires a ProfileViewModel session and a CallbackSwitchHandler parent;
                // any other types throw ClassCastException here, during composition.
                store.navigateToMe(session as ProfileViewModel, parent as CallbackSwitchHandler)
            }
            else -> {
                // Any nonzero mode needs a TripViewModel and the top-bar callback.
                @Suppress("UNCHECKED_CAST")
                ProductDescriptionLauncher(store, session as TripViewModel, parent as (TopAppBarState) -> Unit)(scope, entry)
            }
        }
    }
}
