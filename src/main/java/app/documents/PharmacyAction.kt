/*
 * Click callback that resets the submitting flag and then calls saveTrip with action type
 * pharmacy, sendDate true and no documents.
 */
package app.documents

import android.content.Context
import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel

class PharmacyAction(
    private val repository: TripViewModel,
    private val invoiceId: String,
    private val tripId: String,
    private val context: Context,
    private val isSubmitting: MutableState<Boolean>
) : () -> Unit {
    /**
     * Answers the purchase's "pharmacy" action with the refund flag true. isSubmitting is
     * reset first.
     */
    override fun invoke() {
        isSubmitting.value = false
        // As in the car parts actions, the constructor's invoiceId is sent as tripId and its
        // tripId as purchaseId.
        repository.saveTrip(
            tripId = invoiceId,
            purchaseId = tripId,
            actionType = "pharmacy",
            sendDate = true,
            documents = emptyList(),
            context = context
        )
    }
}
