package app.badge

import androidx.lifecycle.ViewModel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The unread chat conversations that the home tabs' chat button shows as its badge. Intercom
 * must be initialised before the first instance is made.
 */
class BadgeViewModel : ViewModel() {
    private val count = MutableStateFlow(Intercom.client().unreadConversationCount)
    val badgeCount: StateFlow<Int> = count

    private val listener = UnreadConversationCountListener { count.value = it }

    init {
        Intercom.client().addUnreadConversationCountListener(listener)
    }

    override fun onCleared() {
        Intercom.client().removeUnreadConversationCountListener(listener)
    }
}
