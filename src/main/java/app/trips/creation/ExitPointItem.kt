package app.trips.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.navigation.NavigationController
import app.trips.coroutines.TripViewModel
import app.trips.details.TripInvoiceActions
import app.ui.common.ExitPointType
import app.ui.common.IconRow
import com.meltenor.meltenor.network.models.trips.ExitPoint

/**
 * One row per exit point. The label joins the city name and the type label with ", ".
 */
@Composable
fun ExitPointItem(
    exitPoint: ExitPoint,
    exitPointType: ExitPointType,
    exitPointIdState: MutableState<String>,
    sectionTitle: String,
    tripViewModel: NavigationController,
    isSelectedState: MutableState<Boolean>,
    departureCountryState: MutableState<String>,
    stepperViewModel: TripViewModel,
    exitPointNameState: MutableState<String>,
    exitPointSubtitle: String
) {
    val labelText = exitPoint.getCityName() + ", " + getExitPointLabel(exitPointType)
    // Selection compares identifiers, so any row whose id equals the state value shows as
    // selected.
    val isSelected = exitPointIdState.value == exitPoint.getExitPointIdentifier()

    // The click handler receives the NavigationController that is passed in as tripViewModel.
    IconRow(
        sectionTitle,
        labelText,
        exitPointType,
        TripInvoiceActions(
            navController = tripViewModel,
            isSelectedState = isSelectedState,
            exitPointIdState = exitPointIdState,
            tripItem = exitPoint,
            departureCountryState = departureCountryState,
            stepperViewModel = stepperViewModel,
            exitPointNameState = exitPointNameState,
            exitPointSubtitle = exitPointSubtitle
        ),
        null,
        isSelected
    )
}
