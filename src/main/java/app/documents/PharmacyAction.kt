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
     * Saves with vehicle "pharmacy" and still sends the car-parts check as true. isSubmitting is
     * reset first.
     */
    override fun invoke() {
        isSubmitting.value = false
        repository.saveTrip(
            tripId = invoiceId,
            invoiceNumber = tripId,
            vehicle = "pharmacy",
            areCarPartsReplacedCheck = true,
            returnTrips = emptyList(),
            context = context
        )
    }
}
