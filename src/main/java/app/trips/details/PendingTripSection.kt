/*
 * Draws a pending document's overflow button and its dropdown menu. visibleState is the one flag
 * linking them: the button sets it true, a dismiss sets it false, and the menu reads it as
 * expanded. PendingDocumentSelectAction also clears it after a choice. The document and the other
 * two states only pass through to PendingDocumentCardContent.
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
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import theme.MenuIcon

@Composable
fun PendingTripSection(
    visibleState: MutableState<Boolean>,
    pendingDocument: PendingTripDocument,
    documentState: MutableState<PendingTripDocument>,
    inProgressState: MutableState<Boolean>,
) {
    Box(Modifier) {
        // Remembered without a key, so this lambda stays bound to the visibleState given on first
        // composition; closeDialog below behaves the same way.
        val openDialog = remember { { visibleState.value = true } }
        IconButton(onClick = openDialog) { Icon(Icons.Default.MoreVert, contentDescription = null, tint = MenuIcon) }
        // Reading the value here makes this composable recompose whenever the flag flips, which
        // opens or closes the menu.
        val isOpen = visibleState.value
        val closeDialog = remember { { visibleState.value = false } }
        DropdownMenu(
            expanded = isOpen,
            onDismissRequest = closeDialog,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .width(130.dp)
        ) {
            PendingDocumentCardContent(pendingDocument, documentState, inProgressState, visibleState)
        }
    }
}
