/*
 * Sets the shared top bar title, then shows the serial number help text with the navigation
 * controller and the current focus manager.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.documents.SerialNumberHelpText
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState

/** Route "serialNumberExamples": where a serial number is found, and a button back to the entry form. */
class SerialNumberExamplesLauncher(
    private val store: NavController,
    private val onTopBar: (TopAppBarState) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val title = stringResource(R.string.serial_number_examples_title)
        // Keyed on onTopBar, so the title is pushed on first composition and again only if a
        // different setter arrives, not on every recomposition.
        LaunchedEffect(onTopBar) { onTopBar(TopAppBarState(title)) }
        SerialNumberHelpText(store, LocalFocusManager.current)
    }
}
