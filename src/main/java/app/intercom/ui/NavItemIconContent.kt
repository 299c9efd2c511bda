/*
 * Draws a tab's icon from its drawable resource, with the tab title as its accessibility
 * description.
 */
package app.intercom.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meltenor.meltenor.bottomNavBar.BottomNavItem

@Composable
fun NavItemIconContent(item: BottomNavItem, title: String) {
    Icon(
        painter = painterResource(item.icon),
        contentDescription = title
    )
}
