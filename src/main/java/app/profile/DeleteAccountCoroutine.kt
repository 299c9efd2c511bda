/*
 * Sends an account-deletion request for the given user and reports the outcome through view-model
 * state. A loading flag is raised before the call and lowered once it returns or throws, and a
 * boolean flag records success. Failures also store the parsed error code and the HTTP status.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import net.quameren.NetworkModule

suspend fun ProfileViewModel.deleteAccount(
    userId: String
) {
    val accountDeleted = this.refundMethodsLoading
    val loading = this.caSurveyLoading
    loading.emit(true)
    try {
        // Ensures the network module is set up before the API call
        NetworkModule.headerInterceptor
        val deleteAccount = NetworkModule.apiService.requestAccountDeletion(userId)
        loading.emit(false)
        val response = deleteAccount.raw()
        if (response.isSuccessful) {
            Log.d("AccountDeletionSucceed", "Account delete succeed")
            accountDeleted.value = true
        } else {
            Log.e("AccountDeletionFailed", "Account delete failed")
            var errorContent: APIResponseErrorContent? = null
            deleteAccount.errorBody()?.let {
                errorContent = it.parseErrorContent()
            }
            // errorMessage holds the parsed error code, not message text, and stays null when
            // there is no error body.
            errorMessage.value = errorContent?.code
            statusCode.value = response.code
            accountDeleted.value = false
        }
    } catch (e: Exception) {
        // Loading is cleared here too, because an exception from the API call skips the earlier
        // emit(false).
        loading.emit(false)
        e.localizedMessage?.let {
            Log.e("AccountDeletion exception", it)
        }
        errorMessage.value = e.message
        accountDeleted.value = false
    }
}
