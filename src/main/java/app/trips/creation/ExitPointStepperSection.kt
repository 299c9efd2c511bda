/*
 * Composable that passes the exit point lists, the current selection, the search view model, a
 * coroutine scope, the navigation controller and the trip view model straight to ExitPointContent,
 * in the same order, with no state or logic of its own. When callers omit the modifier, it
 * defaults to an empty Modifier.
 */
package app.trips.creation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.network.models.trips.ExitPoint
import kotlinx.coroutines.CoroutineScope

@Composable
fun ExitPointStepperSection(
    exitPoints: List<ExitPoint>,
    otherExitPoints: List<ExitPoint>,
    selectedExitPoint: ExitPoint?,
    countryViewModel: ExitPointsViewModel,
    stepperHandler: CoroutineScope,
    navigationController: NavController,
    stepperViewModel: TripViewModel,
    modifier: Modifier = Modifier
) {
    ExitPointContent(
        exitPoints,
        otherExitPoints,
        selectedExitPoint,
        countryViewModel,
        stepperHandler,
        navigationController,
        stepperViewModel,
        modifier
    )
}
