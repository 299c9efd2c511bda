/*
 * Asks the API to archive one trip and reports the result through the view model's trip loading
 * flag, which is true only on a successful response and false on an error response or an
 * exception.
 */
package app.trips.coroutines

import android.util.Log
import app.camera2.parseErrorContent
import net.quameren.NetworkModule

suspend fun archiveTrip(viewModel: TripViewModel,tripId: String) {
    try {
        val response = NetworkModule.getApiService().archiveTrip(tripId)
        var tripState = false
        if (response.isSuccessful) {
            Log.d("Archive Trip Success", "Archive Trip succeeded")
            tripState = true
        } else {
            Log.e("Archive Trip failed", "Archive Trip failed")
            // Error responses also pass the parsed error code and the HTTP status to the view
            // model.
            val content = response.errorBody()?.parseErrorContent()
            viewModel.setErrorMessage(content?.code)
            viewModel.setStatusCode(response.code())
            tripState = false
        }
        viewModel.setTripLoading(tripState)
    } catch (e: Exception) {
        e.localizedMessage?.let { Log.e("Archive Trip exception", it) }
        viewModel.setErrorMessage(e.message)
        viewModel.setTripLoading(false)
    }
}
