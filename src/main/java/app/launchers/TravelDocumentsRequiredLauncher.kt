/*
 * Destination listing the required travel documents, built by passing the controller, country
 * selector, profile view model and Sumsub view model to TravelDocumentsRequiredScreen on each
 * composition.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import countries.CountrySelector
import app.profile.ProfileViewModel
import app.sumsub.viewmodel.SumsubViewModel
import app.travel.TravelDocumentsRequiredScreen

/**
 * Reads no navigation arguments. DocumentRequirementsScreen is built only from the five injected
 * dependencies, passed straight through.
 */
class TravelDocumentsRequiredLauncher(
    private val store: NavController,
    private val repository: CountrySelector,
    private val trip: ProfileViewModel,
    private val document: SumsubViewModel,
    private val sessionState: CallbackSwitchHandler
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The first four go in by position, in this order; the session handler is passed by name
        // as callbacks, so its place in the parameter list does not matter.
        TravelDocumentsRequiredScreen(
            store,
            repository,
            trip,
            document,
            callbacks = sessionState
        )
    }
}
