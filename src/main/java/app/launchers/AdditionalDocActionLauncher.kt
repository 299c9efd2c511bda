/*
 * Opens the serial-number add screen for a document type taken from the route, passing an empty
 * title and document name.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import countries.CountrySelector
import app.documents.SerialNumberAddScreen
import app.trips.coroutines.TripViewModel

/**
 * Holds the nav controller, trip view model, country selector and top-bar callback that each
 * composition forwards to the screen.
 */
class AdditionalDocActionLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val callbacks: CountrySelector,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing actionType argument becomes "", which the screen receives as its document
        // type.
        val actionType = entry.arguments?.getString("actionType").orEmpty()

        SerialNumberAddScreen(
            navController = store,
            viewModel = navigator,
            selectedCountryViewModel = callbacks,
            title = "",
            documentName = "",
            documentType = actionType,
            onTopAppBarStateChange = resources
        )
    }
}
