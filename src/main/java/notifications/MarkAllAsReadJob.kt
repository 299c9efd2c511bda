package notifications

import android.util.Log
import net.quameren.NetworkModule
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import app.camera2.parseErrorContent

/**
 * Replaces the view model's list with the one the server returns and recounts unread. It does not
 * touch isLoading.
 */
suspend fun markAllAsRead(notificationsViewModel: NotificationsViewModel) {
    try {
        val response = NetworkModule.apiService.markAllNotificationsAsRead()
        if (response.isSuccessful) {
            response.body()?.let {
                Log.d("MarkAllAsRead Success","Mark all as read notification success")
                notificationsViewModel.notifications.value = it.data
                // Must run after the list assignment, because countUnread reads
                // notifications.value.
                notificationsViewModel.unreadCount.intValue = notificationsViewModel.countUnread()
            }
        } else {
            Log.e("MarkAllAsRead Failed","Mark all as read notification failed")
            val apiResponseErrorContent: APIResponseErrorContent? =
                response.errorBody()?.parseErrorContent()
            notificationsViewModel.setErrorMessage(apiResponseErrorContent?.code)
            notificationsViewModel.errorCode.value = response.code()
        }
    } catch (e: Exception) {
        // Only a thrown call clears markAsReadSuccess. An HTTP error leaves it as it was.
        e.localizedMessage?.let { Log.e("Mark all as read exception", it) }
        notificationsViewModel.setErrorMessage(e.message)
        notificationsViewModel.markAsReadSuccess.value = false
    }
}
