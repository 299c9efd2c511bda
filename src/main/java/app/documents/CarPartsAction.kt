package app.documents

import android.content.Context
import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel

class CarPartsAction(
    private val repository: TripViewModel,
    private val invoiceId: String,
    private val tripId: String,
    private val context: Context,
    private val isSubmitting: MutableState<Boolean>
) : () -> Unit {
    /**
     * Same as CarPartsSubmitAction except that the refund flag (sendDate) is false. isSubmitting is
     * reset before the save call.
     */
    override fun invoke() {
        isSubmitting.value = false
        repository.saveTrip(
            tripId = invoiceId,
            purchaseId = tripId,
            actionType = "car_parts",
            sendDate = false,
            documents = emptyList(),
            context = context
        )
    }
}
