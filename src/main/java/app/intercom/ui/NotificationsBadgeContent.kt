/*
 * Fills a tab's badge slot with a numbered badge for the Notifications tab.
 */
package app.intercom.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.meltenor.meltenor.bottomNavBar.BottomNavItem

@Composable
fun BoxScope.NotificationsBadgeContent(item: BottomNavItem, badgeCount: Int) {
    // Other tabs, and counts of zero or below, emit nothing and leave the slot empty.
    if (item == BottomNavItem.Notifications && badgeCount > 0) {
        Badge {
            Text(text = badgeCount.toString())
        }
    }
}
