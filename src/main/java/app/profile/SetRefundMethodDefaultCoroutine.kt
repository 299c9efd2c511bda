/*
 * Asks the server to make one refund method the default and reports the outcome through
 * refundMethodsFetched: true on success, false otherwise, with error details passed to the view
 * model.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import net.quameren.NetworkModule

internal suspend fun ProfileViewModel.setRefundMethodAsDefault(refundMethodId: String) {
    try {

        val apiService = NetworkModule.getApiService()
        val response = apiService.setDefaultRefundMethod(refundMethodId)
        refundMethodsFetched.value = if (response.raw().isSuccessful) {
            Log.d("Default Refund Method Success", "Set Refund Method as Default succeeded")
            true
        } else {
            Log.e("Default Refund Method Failed", "Set Refund Method as Default failed")
            // Handle error
            val errorContent = response.errorBody()?.parseErrorContent()
            setErrorMessage(errorContent?.code)
            setStatusCode(response.raw().code)
            false
        }

    } catch (e: Exception) {
        // An exception records only its message, with no status code, and still writes false.
        e.localizedMessage?.let { Log.e("Default Refund Method exception", it) }
        setErrorMessage(e.message)
        refundMethodsFetched.value = false
    }
}
