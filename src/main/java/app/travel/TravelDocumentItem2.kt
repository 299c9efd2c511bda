/*
 * Renders one row of the travel document list. A document with no type shows the processing
 * placeholder. Other documents show a card whose type and status fall back to OTHER and PENDING
 * when unrecognised, with an actions menu only for non-pending status.
 */
package app.travel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.documents.DocumentStatus
import app.documents.DocumentType
import app.ui.processing.ProcessingScreen
import app.ui.processing.TravelDocumentCard
import app.util.formatIdentifier
import com.meltenor.meltenor.network.models.me.TravelDocumentData

@Composable
fun TravelDocumentItem(
    travelDocuments: SnapshotStateList<TravelDocumentData>,
    selectedDocument: MutableState<TravelDocumentData?>,
    documentUploadState: MutableState<Boolean>,
    index: Int
) {
    val document = travelDocuments[index]
    val type = document.type
    // Remembered outside the branch, so the menu state survives recompositions even when the type
    // changes.
    val menuExpanded = remember { mutableStateOf(false) }
    if (type == null) {
        ProcessingScreen(null)
    } else {
        val documentType = DocumentType.fromValue(type) ?: DocumentType.OTHER
        // An unknown status counts as PENDING, which also hides the menu.
        val status = DocumentStatus.fromValue(document.status) ?: DocumentStatus.PENDING
        // Pending documents get no actions menu
        val menu: (@Composable () -> Unit)? = if (status == DocumentStatus.PENDING) null else {
            { DocumentMenu(menuExpanded, selectedDocument, documentUploadState, document) }
        }
        TravelDocumentCard(documentType, formatIdentifier(document.identifier), status, document.dateOfExpiry, null, menu)
    }
}
