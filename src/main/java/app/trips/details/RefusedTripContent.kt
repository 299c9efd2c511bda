/*
 * A single dropdown item labelled with the refused-document string. Clicking it runs a
 * RefuseTripAction built from the caller's states.
 */
package app.trips.details

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.theme.MenuItemTextColor
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument

@Composable
fun RefusedTripContent(document: RefusedTripDocument, onDialogClose: MutableState<RefusedTripDocument?>, confirmDialogState: MutableState<Boolean>, showRefusedSheetState: MutableState<Boolean>) {
    // The arguments are positional, so showRefusedSheetState fills the action's confirmedState
    // slot and is cleared. confirmDialogState fills its showRefusedSheetState slot and is set to
    // true.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.refused_document)) },
        onClick = RefuseTripAction(onDialogClose, showRefusedSheetState, confirmDialogState, document),
        colors = MenuDefaults.itemColors(textColor = MenuItemTextColor),
    )
}
