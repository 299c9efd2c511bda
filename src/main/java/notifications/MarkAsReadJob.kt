package notifications

import android.util.Log
import net.quameren.NetworkModule
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import app.camera2.parseErrorContent

/**
 * Changes only the error and success state. The local list and unreadCount are not changed here.
 */
suspend fun markAsRead(notificationId: String, notificationsViewModel: NotificationsViewModel) {
    try {
        val response = NetworkModule.apiService.markAsRead(notificationId)

        if (response.isSuccessful) {
            Log.d("MarkAsRead Success", "Mark As Read notification success")
        } else {
            Log.e("MarkAsRead Failed", "Mark As Read notification failed")
            val apiResponseErrorContent: APIResponseErrorContent? =
                response.errorBody()?.parseErrorContent()
            notificationsViewModel.setErrorMessage(apiResponseErrorContent?.code)
            notificationsViewModel.errorCode.value = response.code()
        }
        // Written on both success and HTTP error. An earlier error message is not cleared on
        // success.
        notificationsViewModel.markAsReadSuccess.value = response.isSuccessful
    } catch (e: Exception) {
        e.localizedMessage?.let { Log.e("Mark as read exception", it) }
        notificationsViewModel.setErrorMessage(e.message)
        // A thrown call also counts as a failure.
        notificationsViewModel.markAsReadSuccess.value = false
    }
}
