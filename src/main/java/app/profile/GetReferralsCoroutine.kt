/*
 * Fetches the referrals and stores their data in referralData. A failed response passes the parsed
 * error code and the HTTP status to the view model, while an exception passes only its message.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import net.quameren.NetworkModule

internal suspend fun ProfileViewModel.getReferrals() {
    try {
        val apiService = NetworkModule.getApiService()
        val response = apiService.getReferral()
        if (response.raw().isSuccessful) {
            // A successful response with no body leaves referralData unchanged and sets no error.
            response.body()?.let { referrals ->
                Log.d("Get Referrals", "Get Referrals: $referrals")
                val referralData = referrals.data
                this.referralData.value = referralData
            }
        } else {
            Log.e("Get Referrals failed", "Get Referrals failed")
            // Handle error
            val errorContent = response.errorBody()?.parseErrorContent()
            setErrorMessage(errorContent?.code)
            setStatusCode(response.raw().code)

        }
    } catch (e: Exception) {
        e.localizedMessage?.let { Log.e("Get Referrals exception", it) }
        setErrorMessage(e.message)
    }

}
