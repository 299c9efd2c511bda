/*
 * Renders the pending-documents section of a lazy list. It places one shared empty row, then one
 * row per pending document. Each row shows the document's file count and its creation date, and
 * opens the documents viewer when clicked. Outside read-only mode a row also carries action
 * content. That content shares the caller's file-view and delete-dialog states, so one of those
 * actions can select a document and open the delete dialog.
 */
package app.trips.details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.NavController
import app.ui.common.CountLabel
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

internal fun LazyListScope.PendingDocumentsList(
    pendingDocuments: List<PendingTripDocument>,
    isReadOnly: Boolean,
    navigator : NavController,
    fileViewState: MutableState<PendingTripDocument?>,
    showDeleteDialog: MutableState<Boolean>
) {
    item(key = null, contentType = null, content = PurchaseComposables.emptyRowComposable)
    // With a null key each row is identified by its position, and the third lambda gives every row
    // a null content type.
    items(count = pendingDocuments.size, key = null, {
        null
    }, {
        PendingDocumentItem(
            pendingDocuments,
            isReadOnly,
            navigator,
            fileViewState,
            showDeleteDialog,
            it
        )
    })
}
@Composable
fun PendingDocumentItem(
    pendingDocuments: List<PendingTripDocument>,
    isReadOnly: Boolean,
    navigator : NavController,
    fileViewState: MutableState<PendingTripDocument?>,
    showDeleteDialog: MutableState<Boolean>,
    index: Int
) {
    val item = pendingDocuments[index]
    // The expanded flag is remembered per row and starts collapsed; it is handed to the row's
    // action content.
    val isExpanded = remember { mutableStateOf(false) }
    val filesCount = item.files.size
    // The pattern requires an offset such as +01:00, and a string that does not match throws
    // DateTimeParseException during composition. Only the calendar date as written is kept, which
    // is then formatted in the default locale's medium style.
    val date = LocalDate.parse(
        item.created,
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
    ).format(DateTimeFormatter.ofLocalizedDate(
        FormatStyle.MEDIUM))

        // In read-only mode the content slot gets the shared no-op composable, so no actions
        // render before the count.
        CountLabel(
                filesCount,
                date,
                OpenPendingDocumentsViewer(item, navigator),
                null,
                fontSize = 0.0,
                contentBeforeCount = if (!isReadOnly) {
                    { PendingDocumentActions(isExpanded, fileViewState, showDeleteDialog, item) }
                } else PurchaseComposables.noOpComposable)

}
