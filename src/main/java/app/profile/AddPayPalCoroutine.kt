/*
 * Registers a PayPal refund method (payer ID and email) through the API and mirrors the result
 * into ProfileViewModel. caSurveyLoading brackets the request. A successful response with a body
 * replaces the refund methods and sets profileUpdating true. An HTTP error stores the error code
 * and status and sets profileUpdating false, and an exception stores its message and does the
 * same.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import com.meltenor.meltenor.network.interfaces.APIService
import net.quameren.NetworkModule

suspend fun addPayPalCoroutine(
    viewModel: ProfileViewModel,
    payerID: String,
    payerEmail: String
) {

    viewModel.caSurveyLoading.value = true

    try {

        val payPal = APIService.PayPalAddition(payerID, payerEmail)

        val apiService = NetworkModule.getApiService()
        val apiResponse = apiService.updatePayPalRefundMethod(payPal)

        // Reset before branching, so both the success path and the HTTP error path clear it; the
        // catch block handles exceptions.
        viewModel.caSurveyLoading.value = false

        if (apiResponse.isSuccessful) {
            val response = apiResponse.body()
            // A successful response with a null body leaves the refund methods and profileUpdating
            // untouched.
            if (response != null) {
                Log.d("Add PayPal", "Add PayPal: $response")

                viewModel.setRefundMethods(response.refundMethodDatas)
                viewModel.profileUpdating.value = true
            }
        } else {
            Log.e("Add PayPal failed", "Add PayPal failed")
            val errorBodyResponse = apiResponse.errorBody()?.parseErrorContent()
            viewModel.setErrorMessage(errorBodyResponse?.code)
            viewModel.setStatusCode(apiResponse.code())
            viewModel.profileUpdating.value = false
        }

    } catch (e: Exception) {

        // Needed because an exception from the request skips the earlier reset.
        viewModel.caSurveyLoading.value = false
        e.localizedMessage?.let { Log.e("Add PayPal exception", it) }
        viewModel.setErrorMessage(e.message)
        viewModel.profileUpdating.value = false

    }
}
