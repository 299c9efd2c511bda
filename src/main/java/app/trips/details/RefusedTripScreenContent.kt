/*
 * Shows a three-dot icon button that opens a dropdown holding the refused-document item.
 * showRefusedScheme is the menu's only open flag. The button sets it, dismissing the menu clears
 * it, and the item's action also clears it while raising confirmDialogState.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.theme.MenuIconColor
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument

@Composable
fun RefusedTripScreenContent(showRefusedScheme: MutableState<Boolean>, document: RefusedTripDocument, onDialogClose: MutableState<RefusedTripDocument?>, confirmDialogState: MutableState<Boolean>) {
    Box {
        // remember has no keys, so these lambdas are built once. They keep writing to the state
        // object passed in on the first composition.
        IconButton(onClick = remember { { showRefusedScheme.value = true } }) {
            Icon(Icons.Default.MoreVert, contentDescription = null, tint = MenuIconColor)
        }
        // Sharing the Box with the button anchors the menu at it; the width is fixed at 130dp.
        DropdownMenu(
            expanded = showRefusedScheme.value,
            onDismissRequest = remember { { showRefusedScheme.value = false } },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .width(130.dp),
        ) {
            RefusedTripContent(document, onDialogClose, confirmDialogState, showRefusedScheme)
        }
    }
}
