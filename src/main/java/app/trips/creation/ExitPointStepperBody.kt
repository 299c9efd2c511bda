/*
 * Composable entry for the exit point step that passes the navigation controller, both view
 * models, the top app bar callback and the modifier unchanged, in the same order, to
 * TripCreationExitPointScreen, and adds no state or layout of its own.
 */
package app.trips.creation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

@Composable
fun ExitPointStepperBody(
    navigationController: NavController,
    stepperViewModel: TripViewModel,
    countryViewModel: ExitPointsViewModel,
    topAppBarAction: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    TripCreationExitPointScreen(
        navigationController,
        stepperViewModel,
        countryViewModel,
        topAppBarAction,
        modifier
    )
}
