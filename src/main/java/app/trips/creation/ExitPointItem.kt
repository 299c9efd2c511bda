/*
 * Renders an exit point as a row with a location icon, expanded when the shared id state holds
 * this exit point's id.
 */
package app.trips.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.common.IconRow
import app.ui.common.IconType
import com.meltenor.meltenor.network.models.trips.ExitPoint

/**
 * One row per exit point: its label over its city.
 */
@Composable
fun ExitPointItem(
    exitPoint: ExitPoint,
    exitPointIdState: MutableState<String>,
    onClick: () -> Unit
) {
    // Rows share one exitPointIdState, so changing it changes which row is expanded.
    val isSelected = exitPointIdState.value == exitPoint.exitPointID
    IconRow(
        exitPoint.label,
        exitPoint.city,
        IconType.I_LOCATION,
        onClick,
        expanded = isSelected
    )
}
