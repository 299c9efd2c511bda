/*
 * Sends a new trip's fields to the API and reports the outcome through the view model: the busy
 * flag brackets the call, and the editing flag becomes true on success and false on an error
 * response or an exception.
 */
package app.trips.coroutines

import android.util.Log
import app.camera2.parseErrorContent
import com.meltenor.meltenor.network.interfaces.APIService
import net.quameren.NetworkModule

suspend fun createTrip(
    viewModel: TripViewModel,
    title: String,
    startDate: String,
    endDate: String,
    destination: String,
    purpose: String,
    baseCurrency: String,
    description: String,
    notes: String?
 ) {
    viewModel.setDeletingState(true)
    try {
        // Nullable notes are passed unchanged as note, and the base currency goes in the currency
        // field.
        val tripBody = APIService.TripCreation(
            title = title,
            start_date = startDate,
            end_date = endDate,
            destination = destination,
            purpose = purpose,
            currency = baseCurrency,
            description = description,
            note = notes
        )

        val response = NetworkModule.getApiService().createTrip(tripBody)
        viewModel.setDeletingState(false)
        if (response.isSuccessful) {
            viewModel.setEditing(true)
            // On success the returned trip data is only logged, not stored in the view model.
            response.body()?.data?.let {
                Log.d("Trip", "Trip: $it")
            }
        } else {
            Log.e("Trip creation failed", "Trip creation failed")
            val content = response.errorBody()?.let { parseErrorContent(it) }
            viewModel.setErrorMessage(content?.code)
            viewModel.setStatusCode(response.code())
            viewModel.setEditing(false)
        }
    } catch (e: Exception) {
        viewModel.setDeletingState(false)
        e.localizedMessage?.let { Log.e("Trip creation exception", it) }
        viewModel.setErrorMessage(e.message)
        viewModel.setEditing(false)
    }
}
