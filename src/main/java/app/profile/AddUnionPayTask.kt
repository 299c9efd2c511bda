/*
 * Sends a UnionPay card holder name, card number and default flag to the refund method API and
 * applies the result to ProfileViewModel, with caSurveyLoading on for the duration of the call. On
 * success the returned refund methods are passed to setRefundMethods and referralFetched becomes
 * true. An error status records the parsed error code and HTTP status, an exception records its
 * message, and both set referralFetched false.
 */
package app.profile

import android.util.Log
import com.meltenor.meltenor.network.interfaces.APIService
import app.camera2.parseErrorContent
import net.quameren.NetworkModule

class AddUnionPayTask(
    private val viewModel: ProfileViewModel,
    private val holderName: String,
    private val cardNumber: String,
    private val defaultMethod: String
) {

    suspend fun run() {
        viewModel.caSurveyLoading.emit(true)
        try {
            val client = NetworkModule.getApiService().updateUnionPayRefundMethod(
                APIService.UnionPayAddition(
                    holderName,
                    cardNumber,
                    defaultMethod
                )
            )
            viewModel.caSurveyLoading.emit(false)
            if (client.raw().isSuccessful) {
                // A successful status with no body changes nothing beyond the loading flag.
                client.body()?.also {
                    Log.d("Add UnionPay", "Add Alipay: $it")
                    viewModel.setRefundMethods(it.refundMethodDatas)
                    viewModel.referralFetched.value = true
                }
            } else {
                Log.e("Add UnionPay failed", "Add UnionPay failed")
                val error = client.errorBody()?.parseErrorContent()
                viewModel.setErrorMessage(error?.code)
                viewModel.setStatusCode(client.raw().code)
                viewModel.referralFetched.value = false
            }
        } catch (ex: java.lang.Exception) {
            viewModel.caSurveyLoading.emit(false)
            ex.localizedMessage?.also {
                Log.e("Add UnionPay exception", it)
            }
            viewModel.setErrorMessage(ex.message)
            viewModel.referralFetched.value = false
        }
    }
}
