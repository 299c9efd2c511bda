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
     * Same as CarPartsSubmitAction except that areCarPartsReplacedCheck is false. isSubmitting is
     * reset before the save call.
     */
    override fun invoke() {
        isSubmitting.value = false
        repository.saveTrip(
            tripId = invoiceId,
            invoiceNumber = tripId,
            vehicle = "car_parts",
            areCarPartsReplacedCheck = false,
            returnTrips = emptyList(),
            context = context
        )
    }
}
