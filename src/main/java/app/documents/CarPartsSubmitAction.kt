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
     * Resets isSubmitting, then saves a car_parts trip with the replaced check true.
     * CarPartsAction differs only in sending false.
     */
    override fun invoke() {
        isSubmitting.value = false
        repository.saveTrip(
            tripId = invoiceId,
            invoiceNumber = tripId,
            vehicle = "car_parts",
            areCarPartsReplacedCheck = true,
            returnTrips = emptyList(),
            context = context
        )
    }
}
