/*
 * Click handler for the pending document's menu entry. It writes the chosen document into
 * documentState and sets visibleState to false, which collapses the DropdownMenu in
 * PendingTripSection. It then sets inProgressState to true for whatever observes it.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.trips.PendingTripDocument

class PendingDocumentSelectAction(
    private val pendingDocument: PendingTripDocument,
    private val documentState: MutableState<PendingTripDocument>,
    private val inProgressState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        documentState.value = pendingDocument
        visibleState.value = false
        inProgressState.value = true
    }
}
