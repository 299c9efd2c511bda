/*
 * Opens the serial-number examples screen without trip or purchase ids, forwarding the controller,
 * trip view model, upload controller and top-bar callback unchanged.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.upload.UploadController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.documents.SerialNumberExamplesScreen
import app.trips.coroutines.TripViewModel

/**
 * Same screen as SerialNumberAddLauncher, but no route arguments are read.
 */
class SerialNumberPrevalAddLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val callbacks: UploadController,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Neither the animation scope nor the entry is read.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // accountId and accountName are always ""; the other inputs are the constructor values, so
        // each composition passes identical arguments.
        SerialNumberExamplesScreen(
            navController = store,
            viewModel = navigator,
            uploadController = callbacks,
            accountId = "",
            accountName = "",
            onBack = resources
        )
    }
}
