/*
 * Composes the travel document type screen by calling the controller's showScreen extension from
 * app.travel with the profile view model, the country selector and the handler. The back-stack
 * entry and animation scope are not used.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import countries.CountrySelector
import app.profile.ProfileViewModel
import app.travel.showScreen

class TravelDocumentsTypeLauncher(
    private val store: NavController,
    private val trip: ProfileViewModel,
    private val repository: CountrySelector,
    private val sessionState: CallbackSwitchHandler
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        store.showScreen(trip, repository, sessionState)
    }
}
