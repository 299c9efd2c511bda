/*
 * Click handler for the delete-refused-document dialog: it closes the dialog, then asks the view
 * model to delete the selected refused document from this trip.
 */
package app.trips.details

import android.util.Log
import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument
import app.trips.coroutines.TripViewModel

class DeleteRefusedDocument(
    val viewModel: TripViewModel,
    val tripId: String,
    val showDialog: MutableState<Boolean>,
    val refusedDocument: MutableState<RefusedTripDocument?>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
        // A missing document and a missing ID both become an empty string, so either case takes
        // the logging branch and deletes nothing.
        val documentId = refusedDocument.value?.refusedDocID ?: ""
        if (documentId.length > 0) {
            viewModel.deletePurchase(tripId, documentId)
        } else {
            Log.e("Delete Refused Doc", "Refused doc ID to delete is missing")
        }
    }
}
