package app.activity.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.intercom.ui.PresentChatButton

class ActivityBadgeContentLambda(
    private val navController: NavController,
    private val badgeCount: State<Int>
) {
    @Composable
    fun Content() {
        // badgeCount.value is read inside this composable, so a count change recomposes only the
        // badge.
        HomeScreen(
            navController = navController,
            count = badgeCount.value
        )
    }
}

/**
 * The activity tab's top bar actions: the chat button, badged with the unread conversations.
 */
@Composable
fun HomeScreen(navController: NavController, count: Int) {
    PresentChatButton(count)
}
