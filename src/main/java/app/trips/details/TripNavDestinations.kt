/*
 * Navigation destination wrappers that each forward their controller and view models to a screen
 * composable. The back stack entry is accepted but not read, and null is passed as the screen's
 * last argument.
 */
package app.trips.details

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import app.documents.DocumentsScreen
import app.documents.DocumentsViewModel
import app.trips.coroutines.TripViewModel
import app.trips.list.TripsScreen
import app.ui.NavBackStackEntry
import app.ui.NavController
import app.uploads.UploadViewModel

@Composable
fun AnimatedContentScope.DocumentsDestination(
    navController: NavController,
    uploadViewModel: UploadViewModel,
    documentsViewModel: DocumentsViewModel,
    backStackEntry: NavBackStackEntry
) {
    // Only the controller and the two view models reach the documents screen.
    DocumentsScreen(navController, uploadViewModel, documentsViewModel, null)
}

@Composable
fun AnimatedContentScope.TripsDestination(
    navController: NavController,
    viewModel: TripViewModel,
    snackbarHostState: SnackbarHostState,
    backStackEntry: NavBackStackEntry
) {
    // Only the controller, the view model and the snackbar host state reach the trips screen.
    TripsScreen(navController, viewModel, snackbarHostState, null)
}
