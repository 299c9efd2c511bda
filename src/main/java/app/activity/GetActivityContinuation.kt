/*
 * Launches the activity request in the view model's scope, raising loadingState while it runs and
 * routing the result to applyActivity, errorCode or errorMessage.
 */
package app.activity

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.quameren.NetworkModule

/**
 * Helper function to get activity.
 */
fun ActivityViewModel.getActivity() {

    viewModelScope.launch {

        loadingState.value = true

        try {

            val response = NetworkModule.getApiService().getActivity()
            loadingState.value = false

            if (response.isSuccessful) {
                // A successful response with an empty body leaves all state unchanged.
                response.body()?.let {

                    Log.d("Get Activity", "Get Activity: $it")
                    applyActivity(it)
                }
            }
            else {
                errorCode.value = response.code()
                Log.e("Get Activity failed", "Get Activity with error code: ${errorCode.value}\nReason: ${response.message()}")
            }
        } catch (e: Exception) {
            // Reset here as well, so an exception from the request still clears the flag.
            loadingState.value = false
            e.localizedMessage?.let { Log.e("Get Activity exception", it) }
            errorMessage.value = e.message
        }
    }
}
