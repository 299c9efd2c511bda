package app.trips.creation

import android.util.Size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.checkout.IconLabelRow
import app.navigation.NavigationController
import app.trips.coroutines.TripViewModel
import app.ui.getString
import com.meltenor.meltenor.R

/**
 * Flight option row. It counts as selected only while the exit point id state holds the same
 * literal id that ExitPointSelectAction2 tests for.
 */
@Composable
fun ExitPointActionButton(
    exitPointIdState: MutableState<String>,
    tripViewModel: NavigationController,
    isSelectedState: MutableState<Boolean>,
    stepperViewModel: TripViewModel,
    departureCountryState: MutableState<String>,
    exitPointName: String,
    exitPointSubtitle: String
) {
    // The label is always the flight trip-type string. exitPointName only reaches the click
    // action.
    val buttonText = getString(R.string.trip_types__flight)

    IconLabelRow(
        iconRes = R.drawable.ic_airplane,
        label = buttonText,
        onClick = ExitPointOptionSelectAction(
            isSelectedState,
            exitPointIdState,
            departureCountryState,
            tripViewModel,
            exitPointName,
            exitPointSubtitle,
            stepperViewModel
        ),
        isSelected = exitPointIdState.value == "EXPV402D3",
        iconSize = Size(30, 30)
    )
}
