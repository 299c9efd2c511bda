/*
 * Shows the country list with a flag read from the route and the shared top-bar handler.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import countries.CountriesScreen

class CountriesLauncher(
    private val store: NavController,
    private val callbacks: CallbackSwitchHandler
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing type argument, or no arguments at all, selects the flag "other"; any present
        // string, even "", is passed through unchanged.
        val type = entry.arguments?.getString("type") ?: "other"

        CountriesScreen(
            navController = store,
            flag = type,
            countryScreenTopAppBar = callbacks
        )
    }
}
