/*
 * Deletes a trip on the server in the view model's viewModelScope and reports the outcome through
 * its tripDeleted state, which becomes true only on a successful response. A failed response also
 * records the parsed error code and HTTP status, while a thrown exception records only its
 * message.
 */
package app.trips.coroutines

import androidx.lifecycle.viewModelScope
import android.util.Log
import app.camera2.parseErrorContent
import kotlinx.coroutines.launch
import net.quameren.NetworkModule

fun deleteTrip(
    viewModel: TripViewModel,
    tripID: String
) {

    viewModel.tripDeleted.apply {

        // Inside apply, this@apply is tripDeleted, so every branch below writes that same state.
        viewModel.viewModelScope.launch {
            try {
                val apiService = NetworkModule.apiService

                val response = apiService.deleteTrip(tripID = tripID)

                response.also { response ->

                    if (response.isSuccessful) {
                        Log.d("Delete Trip Success", "Delete Trip succeeded")

                        this@apply.value = true

                    } else {
                        Log.e("Delete Trip failed", "Delete Trip failed")
                        viewModel.setErrorMessage(response.errorBody()?.parseErrorContent()?.code)
                        viewModel.setStatusCode(response.code())

                        this@apply.value = false

                    }
                }
            } catch (e: Exception) {
                e.localizedMessage?.let {
                    Log.e("Delete Trip exception", it)
                }

                viewModel.setErrorMessage(e.message)
                this@apply.value = false
            }
        }
    }
}
