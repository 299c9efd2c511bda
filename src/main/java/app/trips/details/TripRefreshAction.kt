/*
 * Click action that launches RequestTffCoroutine for the trip's id in the view model's scope and
 * then clears the refreshing flag.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.taxfree.RequestTffCoroutine
import app.taxfree.TaxFreeFormViewModel
import com.meltenor.meltenor.network.models.trips.TripData
import kotlinx.coroutines.launch

class TripRefreshAction(
    private val tripDetailsViewModel: TaxFreeFormViewModel,
    private val tripData: TripData,
    private val refreshingState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val tripId = tripData.tripID
        tripDetailsViewModel.viewModelScope.launch {
            RequestTffCoroutine(tripDetailsViewModel, tripId)
        }
        // launch returns without waiting, so the flag is cleared before the coroutine finishes.
        refreshingState.value = false
    }
}
