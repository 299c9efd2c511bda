/*
 * Deletes a refund method on the server and, on success, removes it from the view model's cached
 * list of refund methods. The outcome is reported as a boolean flag. Non-success responses also
 * set the parsed error code and the HTTP status through the setters, while an exception sets its
 * message instead.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import net.quameren.NetworkModule

suspend fun ProfileViewModel.deleteRefundMethod(
    refundMethodID: String
) {
    val refundMethodDeleted = this.promoCodesFetched
    try {
        // Ensures the network module is set up before the API call
        NetworkModule.headerInterceptor
        val deleteRefundMethodCall = NetworkModule.apiService.deleteRefundMethod(refundMethodID)

        if (deleteRefundMethodCall.raw().isSuccessful) {
            Log.d("Delete Refund Method Success", "Delete Refund Method succeeded")
            // A null cached list is treated as empty, and only entries with a matching ID are
            // dropped, so IDs [a, b] with b deleted leave [a].
            val updatedRefundMethods = getRefundMethods().orEmpty().filterNot {
                it.refundMethodID == refundMethodID
            }
            setRefundMethods(updatedRefundMethods)
            refundMethodDeleted.value = true
        } else {
            Log.e("Delete Refund Method failed", "Delete Refund Method failed")
            var errorContent: APIResponseErrorContent? = null
            deleteRefundMethodCall.errorBody()?.let {
                errorContent = it.parseErrorContent()
            }
            setErrorMessage(errorContent?.code)
            setStatusCode(deleteRefundMethodCall.raw().code)
            refundMethodDeleted.value = false
        }
    } catch (e: Exception) {
        e.localizedMessage?.let {
            Log.e("Delete Refund Method exception", it)
        }
        setErrorMessage(e.message)
        refundMethodDeleted.value = false
    }
}
