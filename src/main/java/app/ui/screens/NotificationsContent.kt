package app.ui.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.intercom.ui.PresentChatButton
import app.utils.DeepLinkHandler
import models.NotificationStatus
import notifications.NotificationsViewModel

/**
 * One row per notification, unread ones in bold. A tap marks an unread one read (the screen
 * reloads the list when the server accepts it) and opens its target: a trip
 * ("api/v2/trips/<id>") or an app deep link.
 */
fun LazyListScope.NotificationsContent(viewModel: NotificationsViewModel, context: Context, navController: NavController) {
    items(viewModel.notifications.value, key = { it.notificationID }) { notification ->
        val unread = NotificationStatus.fromValue(notification.status) == NotificationStatus.UNREAD
        Column(
            Modifier.fillMaxWidth().clickable {
                if (unread) viewModel.markAsRead(notification.notificationID)
                notification.target?.let { target ->
                    if (target.startsWith("api/v2/trips/")) navController.navigate("tripDetails/${target.drop(13)}/false")
                    else DeepLinkHandler.resolveDeepLink(target, context, navController)()
                }
            }.padding(16.dp)
        ) {
            Text(
                notification.title,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = if (unread) FontWeight.Bold else FontWeight.Normal,
            )
            notification.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            Text(notification.created.take(10), style = MaterialTheme.typography.labelSmall)
        }
        HorizontalDivider()
    }
}

/**
 * The notifications tab's top bar actions: mark all read (while any is unread) and the chat
 * button, badged with the unread conversations.
 */
@Composable
fun TopBarActions(navController: NavController, viewModel: NotificationsViewModel, items: Int) {
    Row {
        if (viewModel.unreadCount.intValue > 0) {
            IconButton(onClick = { viewModel.markAllAsRead() }) {
                Icon(Icons.Filled.Done, contentDescription = "Mark all as read")
            }
        }
        PresentChatButton(items)
    }
}
