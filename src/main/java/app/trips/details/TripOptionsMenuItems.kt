/*
 * Supplies the items of the trip options dropdown. The first item is shown only while
 * hideDetailsOption is false and hands navigation to TripEditionNavigation, which also receives
 * showMore. The second and third items each close the menu by clearing showMore, then raise their
 * own dialog flag: view details or GDPR. Every item uses the same menu text color. The labels are
 * shared composable lambdas, held in one object.
 */
package app.trips.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.meltenor.meltenor.R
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
    // Reading the state here recomposes the menu when the option is hidden or shown again.
    if (!hideDetailsOption.value) {
        val detailsColors = MenuDefaults.itemColors(textColor = ThemeColorTokens.menuItemText)
        DropdownMenuItem(
            text = TripDetailsComposables.detailsOptionText,
            onClick = TripEditionNavigation(trip, navigator, showMore),
            colors = detailsColors
        )
    }
    val viewDetailsColors = MenuDefaults.itemColors(textColor = ThemeColorTokens.menuItemText)
    // remember keeps one lambda per composition. It clears showMore before raising the dialog
    // flag, so the menu and the dialog are never both requested open.
    val openViewDetails = remember {
        {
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
    // The same pattern as above: the menu closes first, then the GDPR dialog flag is raised.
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

/** The menu's three labels: edit the trip, close it, delete it. */
object TripDetailsComposables {
    /**
     * Each label lambda is created once in this object and reused on every composition, with the
     * labelLarge style.
     */
    val detailsOptionText: @Composable () -> Unit = {
        Text(stringResource(R.string.trip_type_details_label), style = MaterialTheme.typography.labelLarge)
    }
    val viewDetailsOptionText: @Composable () -> Unit = {
        Text(stringResource(R.string.dialog_close_trip_confirm), style = MaterialTheme.typography.labelLarge)
    }
    val gdprOptionText: @Composable () -> Unit = {
        Text(stringResource(R.string.delete), style = MaterialTheme.typography.labelLarge)
    }
}
