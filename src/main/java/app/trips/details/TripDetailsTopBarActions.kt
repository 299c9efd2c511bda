/*
 * Renders the trip-details top bar actions, but only for a loaded trip outside read-only mode. The
 * first button starts the invoice-add action, which receives the dialog flags it may raise. The
 * overflow button sets showMore, which opens a dropdown whose items come from
 * TripOptionsMenuItems. showMore is shared state: the button opens the menu, and both dismissal
 * and the menu items close it. The dialog flags belong to the caller, and this composable only
 * passes them on.
 */
package app.trips.details

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.navigation.NavController
import countries.CountrySelector
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.network.models.trips.TripData

@Composable
fun TripDetailsTopBarActions(
    trip: TripData?,
    isReadOnlyMode: Boolean,
    context: Context,
    viewModel: CountrySelector,
    tripId: String,
    navigator: NavController,
    showDeleteRefusedDocumentDialog: MutableState<Boolean>,
    showEditDialog: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
    showMore: MutableState<Boolean>,
    hideDetailsOption: MutableState<Boolean>,
    showViewDetailsDialog: MutableState<Boolean>,
    showGdprDialog: MutableState<Boolean>
) {
    // A null trip or read-only mode renders nothing at all, including the overflow menu.
    trip?.let{ trip ->
        if (!isReadOnlyMode) {
            // Adds an invoice: a blocked upload raises the first flag; a past trip (second flag)
            // raises the third.
            IconButton(
                onClick = InvoiceAddClickAction(
                    trip,
                    context,
                    viewModel,
                    tripId,
                    navigator,
                    showDeleteRefusedDocumentDialog,
                    showEditDialog,
                    showDeleteDialog
                )
            ) { Icon(Icons.Default.Add, contentDescription = null) }
            // Opens the options menu
            IconButton(onClick = remember { { showMore.value = true } }) {
                Icon(Icons.Default.MoreVert, contentDescription = null, tint = ThemeColorTokens.primaryButtonHighlight)
            }
            // Reading showMore.value here subscribes this composable to changes, so toggling the
            // flag recomposes it and opens or closes the menu.
            val expanded = showMore.value
            val bgColor = ThemeColorTokens.backgroundCommon
            // The height is fixed at 130 dp, whether the menu lists two or three items.
            val menuModifier = Modifier
                .background(bgColor, RectangleShape)
                .height(130.dp)
            // remember keeps one ResetFlagAction across recompositions, and with flag 1 it sets
            // showMore to false, which closes the menu on an outside tap or back press.
            val dismissMenu = remember { ResetFlagAction(showMore, 1) }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = dismissMenu,
                modifier = menuModifier
            ) {
                // The items run in the dropdown's ColumnScope and receive showMore so that each
                // choice can close the menu itself.
                TripOptionsMenuItems(
                    hideDetailsOption,
                    trip,
                    navigator,
                    showMore,
                    showViewDetailsDialog,
                    showGdprDialog
                )
            }
        }
    }
}
