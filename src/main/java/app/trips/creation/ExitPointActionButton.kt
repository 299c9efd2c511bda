package app.trips.creation

import android.util.Size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.checkout.renderIconLabelRow
import com.meltenor.meltenor.R

/** The literal exit-point id of the flight option: choosing it saves the trip without a time frame. */
const val FLIGHT_EXIT_POINT_ID = "EXPV402D3"

/**
 * Flight option row. It counts as selected only while the exit point id state holds the same
 * literal id that ExitPointSelectAction2 tests for.
 */
@Composable
fun ExitPointActionButton(
    exitPointIdState: MutableState<String>,
) {
    val buttonText = stringResource(R.string.trip_types__flight)
    val isSelected = exitPointIdState.value == FLIGHT_EXIT_POINT_ID
    renderIconLabelRow(
        iconRes = R.drawable.ic_airplane,
        text = buttonText,
        onClick = { exitPointIdState.value = FLIGHT_EXIT_POINT_ID },
        enableDisclosure = isSelected,
        iconSize = Size(30, 30)
    )
}
