/*
 * Fills a pending document's dropdown menu with its single entry, labelled by
 * PendingDocumentSelectLabel. A click runs a PendingDocumentSelectAction built from the same
 * document and three shared states. That action records the document, closes the menu and raises
 * the in-progress flag. PendingTripSection supplies those states and owns the menu.
 */
package app.trips.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R
import theme.PrimaryText

@Composable
fun ColumnScope.PendingDocumentCardContent(
    pendingDocument: PendingTripDocument,
    documentState: MutableState<PendingTripDocument>,
    inProgressState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
) {
    DropdownMenuItem(
        text = PendingDocumentSelectLabel,
        onClick = PendingDocumentSelectAction(
            pendingDocument,
            documentState,
            inProgressState,
            visibleState
        ),
        colors = MenuDefaults.itemColors(textColor = PrimaryText)
    )
}

/** The pending document menu's entry: delete. */
val PendingDocumentSelectLabel: @Composable () -> Unit = { Text(stringResource(R.string.delete)) }
