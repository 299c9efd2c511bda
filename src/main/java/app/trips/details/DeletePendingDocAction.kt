/*
 * Deletes the pending trip document held in state through the view model, closing the confirm
 * dialog first; when no document ID is available it only logs an error.
 */
package app.trips.details

import android.util.Log
import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.network.models.trips.PendingTripDocument

class DeletePendingDocAction(
    private val viewModel: TripViewModel,
    private val tripId: String,
    private val showDialog: MutableState<Boolean>,
    private val pendingDocument: MutableState<PendingTripDocument?>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        // A null document or null ID falls back to an empty string, which leads to the error log.
        val docId = pendingDocument.value?.pendingDocID ?: ""
        if (docId.isNotEmpty()) {
            viewModel.deletePurchase(tripId, docId)
        } else {
            Log.e("Delete Pending Doc", "Pending doc ID to delete is missing")
        }
    }
}
