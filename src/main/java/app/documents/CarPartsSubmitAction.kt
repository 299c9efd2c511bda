package app.documents

import android.content.Context
import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel

class CarPartsSubmitAction(
    private val repository: TripViewModel,
    private val invoiceId: String,
    private val tripId: String,
    private val context: Context,
    private val isSubmitting: MutableState<Boolean>
) : () -> Unit {
    /**
     * Resets isSubmitting, then answers the purchase's car_parts action with the refund flag true.
     * CarPartsAction differs only in sending false.
     */
    override fun invoke() {
        isSubmitting.value = false
        repository.saveTrip(
            tripId = invoiceId,
            purchaseId = tripId,
            actionType = "car_parts",
            sendDate = true,
            documents = emptyList(),
            context = context
        )
    }
}
