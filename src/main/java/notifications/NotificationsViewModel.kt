package notifications

import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import net.quameren.NetworkModule
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import com.meltenor.meltenor.network.models.notifications.NotificationData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import models.NotificationStatus
import app.camera2.parseErrorContent

class NotificationsViewModel : ViewModel() {
    val unreadCount = mutableIntStateOf(0)
    val notifications = mutableStateOf<List<NotificationData>>(emptyList())
    val errorMessage = mutableStateOf<String?>(null)
    val errorCode = mutableStateOf<Int?>(null)
    val isLoading = MutableStateFlow(false)
    val markAsReadSuccess = mutableStateOf(false)

    /**
     * Counts only entries whose status maps to UNREAD, so an empty list gives 0. unreadCount is
     * not updated automatically and must be reassigned after the list changes.
     */
    fun countUnread(): Int {
        return notifications.value.filter {
            NotificationStatus.fromValue(it.status) == NotificationStatus.UNREAD
        }.count()
    }

    fun getNotifications() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                val response = NetworkModule.apiService.getNotifications()
                // Cleared before the response is handled, so loading ends on both the success and
                // error paths.
                isLoading.value = false
                if (response.isSuccessful) {
                    // On success, a null body leaves the current list and count unchanged.
                    response.body()?.let {
                        Log.d("Get Notifications","Get Notifications: $it")
                        notifications.value = it.data
                        unreadCount.intValue = countUnread()
                    }
                } else {
                    Log.e("Get Notifications Failed","Get Notifications failed")
                    val apiResponseErrorContent: APIResponseErrorContent? =
                        response.errorBody()?.parseErrorContent()
                    // errorMessage receives the server error's code field, or null when there is
                    // no error body.
                    setErrorMessage(apiResponseErrorContent?.code)
                    errorCode.value = response.code()
                }
            } catch (e: Exception) {
                // Also reset here, otherwise a thrown call would leave loading true.
                isLoading.value = false
                e.localizedMessage?.let { Log.e("Get Notifications exception",it) }
                // errorCode is not touched here, so it keeps any earlier HTTP status.
                setErrorMessage(e.message)
            }
        }
    }

    fun fetchNotifications() = getNotifications()

    /** Marks one notification read on the server; the screen reloads the list when it succeeds. */
    fun markAsRead(notificationId: String) {
        viewModelScope.launch { markAsRead(notificationId, this@NotificationsViewModel) }
    }

    fun markAllAsRead() {
        viewModelScope.launch { markAllAsRead(this@NotificationsViewModel) }
    }

    fun setErrorMessage(message: String?) {
        errorMessage.value = message
    }
}
