/*
 * Submits a promo code to the API and feeds the outcome into ProfileViewModel. caSurveyLoading is
 * set true before the request and false once a response or exception arrives. On success the
 * returned data goes to splitPromoCodes and referralLoading becomes true. On an HTTP error or
 * exception, an error message is recorded and referralLoading becomes false.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import com.meltenor.meltenor.network.interfaces.APIService
import net.quameren.NetworkModule

suspend fun addPromoCodeCoroutine(
    viewModel: ProfileViewModel,
    promoCode: String
) {

    viewModel.caSurveyLoading.value = true

    try {

        val promo = APIService.PromoCodeAddition(promoCode)

        val removeInterceptors = NetworkModule.headerInterceptor
        val apiService = NetworkModule.getApiService()
        val apiResponse = apiService.addPromoCode(promo)

        // Reset before checking the result, so the flag clears whether the request succeeded or
        // returned an HTTP error.
        viewModel.caSurveyLoading.value = false

        if (apiResponse.isSuccessful) {
            val response = apiResponse.body()
            if (response != null) {
                Log.d("Add Promo Code", "Add Promo Code: $response")

                // Both this call and the referralLoading update are skipped when a successful
                // response has a null body.
                viewModel.splitPromoCodes(response.data)
                viewModel.referralLoading.value = true
            }
        } else {
            Log.e("Add Promo Code failed", "Add Promo Code failed")
            val errorBodyResponse = apiResponse.errorBody().parseErrorContent()
            viewModel.setErrorMessage(errorBodyResponse?.code)
            viewModel.setStatusCode(apiResponse.code())
            viewModel.referralLoading.value = false
        }

    } catch (e: Exception) {

        // Cleared again here, because an exception from the request bypasses the reset above.
        viewModel.caSurveyLoading.value = false
        e.localizedMessage?.let { Log.e("Add Promo Code exception", it) }
        viewModel.setErrorMessage(e.message)
        viewModel.referralLoading.value = false

    }
}
