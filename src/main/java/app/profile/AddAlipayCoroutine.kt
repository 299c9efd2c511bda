/*
 * Sends an Alipay refund method (ID, phone number, email) to the API and reports the outcome
 * through ProfileViewModel state. caSurveyLoading is raised before the request and cleared once a
 * response or exception arrives. On success the refund method list is replaced and webKycLoading
 * is set true. A failed response or an exception stores an error message and sets it false.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import com.meltenor.meltenor.network.interfaces.APIService
import net.quameren.NetworkModule

suspend fun addAlipayCoroutine(
    viewModel: ProfileViewModel,
    alipayId: String,
    phoneNumber: String,
    email: String
) {

    viewModel.caSurveyLoading.value = true

    try {

        val alipay = APIService.AlipayAddition(alipayId, phoneNumber, email)

        val apiService = NetworkModule.getApiService()
        val apiResponse = apiService.updateAlipayRefundMethod(alipay)

        // Reset before branching on the result, so both the success path and the HTTP error path
        // clear the flag.
        viewModel.caSurveyLoading.value = false

        if (apiResponse.isSuccessful) {
            val response = apiResponse.body()
            // A successful response with a null body leaves both the refund methods and
            // webKycLoading unchanged.
            if (response != null) {
                Log.d("Add Alipay", "Add Alipay: $response")

                viewModel.setRefundMethods(response.refundMethodDatas)
                viewModel.webKycLoading.value = true
            }
        } else {
            Log.e("Add Alipay failed", "Add Alipay failed")
            val errorBodyResponse = apiResponse.errorBody()?.parseErrorContent()
            viewModel.setErrorMessage(errorBodyResponse?.code)
            viewModel.setStatusCode(apiResponse.code())
            viewModel.webKycLoading.value = false
        }

    } catch (e: Exception) {

        // Cleared here too, because an exception from the request skips the reset above and would
        // otherwise leave the flag true.
        viewModel.caSurveyLoading.value = false
        e.localizedMessage?.let { Log.e("Add Alipay exception", it) }
        viewModel.setErrorMessage(e.message)
        viewModel.webKycLoading.value = false

    }
}
