/*
 * Sends edited trip fields to the server through updateTrip and writes the outcome into the
 * supplied TripViewModel. A caller builds one instance from the form's string values and invokes
 * it from a coroutine. deletingState is raised for the request and lowered on every exit path. On
 * success the returned trip data is applied. An error response records the parsed error code, the
 * HTTP status and a false progress flag.
 */
package app.trips.coroutines

import logging.ErrorLogger

import android.util.Log

import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.trips.Trip

import net.quameren.NetworkModule

import util.parseErrorContent

class EditTripLambda(
    private val viewModel: TripViewModel,
    private val name: String,
    private val description: String,
    private val startDate: String,
    private val endDate: String,
    private val origin: String,
    private val destination: String,
    private val vehicle: String,
    private val budget: String,
    private val tripId: String
) {

    suspend operator fun invoke() {
        with(viewModel) {
            deletingState.emit(true)
            try {
                val tripParameters = APIService.TripEdition(name, description, startDate, endDate, origin, destination, vehicle, budget)
                val apiService = NetworkModule.getApiService()

                val response = apiService.updateTrip(tripId, tripParameters)

                // Lowered before branching, so both successful and error responses end the busy
                // state; the catch block lowers it when the call throws.
                deletingState.emit(false)

                if (response.isSuccessful) {
                    setDeleteInProgress(true)
                    val strongTripResponse = response.body() as Trip?
                    val tripData = strongTripResponse?.data
                    if (tripData != null) {
                        Log.d("Trip", "Trip: $tripData")

                        applyTripData(tripData)
                    }
                } else {
                    Log.e("Trip edition failed", "Trip edition failed")
                    val errorResponse = response.errorBody()

                    // When there is no error body the message becomes null, leaving only the
                    // status code and progress flag to describe the failure.
                    val errorData = if (errorResponse != null) {
                        parseErrorContent(errorResponse)
                    } else {
                        null
                    }

                    setErrorMessage(errorData?.code)
                    setStatusCode(response.code())
                    setDeleteInProgress(false)
                }
            } catch (e: Exception) {
                deletingState.emit(false)
                e.localizedMessage?.let {
                    ErrorLogger.record(Log.e("Trip edition exception", it))
                }
                setErrorMessage(e.message)
                setDeleteInProgress(false)
            }
        }
    }
}
