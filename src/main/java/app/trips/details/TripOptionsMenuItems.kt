package app.trips.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.NavController
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.network.models.trips.TripData

@Composable
fun ColumnScope.TripOptionsMenuItems(
    hideDetailsOption: MutableState<Boolean>,
    trip: TripData,
    navigator: NavController,
    showMore: MutableState<Boolean>,
    showViewDetailsDialog: MutableState<Boolean>,
    showGdprDialog: MutableState<Boolean>
) {
    // The details entry is left out while hideDetailsOption is set; the other two entries always
    // show.
    if (!hideDetailsOption.value) {
        val detailsColors = MenuDefaults.itemColors(textColor = ThemeColorTokens.menuItemText)
        DropdownMenuItem(
            text = TripDetailsComposables.detailsOptionText,
            onClick = OpenTripFromMenu(trip, navigator, showMore),
            colors = detailsColors
        )
    }
    val viewDetailsColors = MenuDefaults.itemColors(textColor = ThemeColorTokens.menuItemText)
    // remember without keys keeps the first lambda, so it holds the state objects from the first
    // composition even if later calls pass others.
    val openViewDetails = remember {
        {
            // Closing the menu together with raising the flag keeps it from staying open under the
            // dialog.
            showMore.value = false
            showViewDetailsDialog.value = true
        }
    }
    DropdownMenuItem(
        text = TripDetailsComposables.viewDetailsOptionText,
        onClick = openViewDetails,
        colors = viewDetailsColors
    )
    val gdprColors = MenuDefaults.itemColors(textColor = ThemeColorTokens.menuItemText)
    val openGdpr = remember {
        {
            showMore.value = false
            showGdprDialog.value = true
        }
    }
    DropdownMenuItem(
        text = TripDetailsComposables.gdprOptionText,
        onClick = openGdpr,
        colors = gdprColors
    )
}
