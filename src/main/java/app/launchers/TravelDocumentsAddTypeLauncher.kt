/*
 * Destination for adding a travel document of a given type: it reads the type and issuing country
 * from the route and hands them to DocumentDetailsContent, with the profile view model, country
 * selector and session handler.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import countries.CountrySelector
import app.profile.ProfileViewModel
import app.travel.DocumentDetailsContent

class TravelDocumentsAddTypeLauncher(
    private val store: NavController,
    private val trip: ProfileViewModel,
    private val repository: CountrySelector,
    private val sessionState: CallbackSwitchHandler
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing "type" falls back to "other".
        val type = entry.arguments?.getString("type") ?: "other"
        // issuingCountryCode stays null when absent, and is passed on as null.
        val countryCode = entry.arguments?.getString("issuingCountryCode")
        // type and sessionState go in by position after the three dependencies; only
        // issuingCountryCode is passed by name.
        DocumentDetailsContent(
            store, trip, repository, type, sessionState,
            issuingCountryCode = countryCode,
        )
    }
}
