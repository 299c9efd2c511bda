/*
 * Requests deletion of a travel document by ID and records the result in a boolean state flag,
 * without changing any cached list. Non-success responses also store the parsed error code and the
 * HTTP status. An exception instead stores its message and leaves the status code untouched.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import net.quameren.NetworkModule

suspend fun ProfileViewModel.deleteTravelDocument(
    travelDocumentID: String
) {
    val deleteTravelDocumentLive = this.webKycSubmitted
    try {
        // Ensures the network module is set up before the API call
        NetworkModule.headerInterceptor
        val deleteTravelDocumentCall =
            NetworkModule.apiService.deleteTravelDocument(travelDocumentID)

        if (deleteTravelDocumentCall.raw().isSuccessful) {
            Log.d("Delete Travel Document Success", "Delete Travel Document succeeded")
            deleteTravelDocumentLive.value = true
        } else {
            Log.e("Delete Travel Document failed", "Delete Travel Document failed")
            var errorContent: APIResponseErrorContent? = null
            deleteTravelDocumentCall.errorBody()?.let {
                errorContent = it.parseErrorContent()
            }
            errorMessage.value = errorContent?.code
            statusCode.value = deleteTravelDocumentCall.raw().code
            deleteTravelDocumentLive.value = false
        }
    } catch (e: Exception) {
        e.localizedMessage?.let {
            Log.e("Delete Travel Document exception", it)
        }
        // The status code is not reset here, so it may still hold the value from an earlier failed
        // request.
        errorMessage.value = e.message
        deleteTravelDocumentLive.value = false
    }
}
