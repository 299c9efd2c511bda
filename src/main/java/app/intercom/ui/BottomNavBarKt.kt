/*
 * Draws a four-tab bottom bar whose highlighted tab is a locally remembered index, updated on
 * click just before navigating to that tab's route. Each tab's icon sits in a badged box, where
 * flags is passed as the badge count. NotificationsBadgeContent shows that count only on the
 * Notifications tab. Navigation pops back to the graph's start destination, so tabs replace one
 * another rather than piling up.
 */
package app.intercom.ui

import androidx.compose.material3.BadgedBox
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.meltenor.meltenor.bottomNavBar.BottomNavItem
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColorTokens

@Composable
fun BottomNavBar(navigator: NavHostController, flags: Int, modifier: Modifier = Modifier) {
    // Index into items of the highlighted tab. It starts at 0 (Activity) and changes only through
    // onClick, not from the current back stack.
    val selectedTab = remember { mutableIntStateOf(0) }
    val items = listOf(
        BottomNavItem.Activity,
        BottomNavItem.Trips,
        BottomNavItem.Notifications,
        BottomNavItem.More
    )
    NavigationBar(
        modifier = modifier,
        containerColor = ThemeColorTokens.fieldBackground
    ) {
        items.forEachIndexed { index, item ->
            val title = stringResource(item.title)
            NavigationBarItem(
                selected = selectedTab.intValue == index,
                onClick = {
                    selectedTab.intValue = index
                    navigator.navigate(item.screenRoute) {
                        // Keep a single copy of each tab on the back stack, saving its state
                        popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
                        // Clicking the current tab again reuses its entry instead of stacking a
                        // duplicate, and restoreState brings back what popUpTo saved for that
                        // route.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {
                    BadgedBox(badge = { NotificationsBadgeContent(item, flags) }) {
                        NavItemIconContent(item, title)
                    }
                },
                label = { Text(title) }
            )
        }
    }
}
