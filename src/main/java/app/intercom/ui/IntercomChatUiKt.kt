/*
 * Compose building blocks for a chat screen: a top app bar wrapper, a compact text button and a
 * set of icon buttons. Each icon button passes a fixed drawable resource id and a click handler to
 * either ChatFloatingButton (plain icon) or ChatActionCard (icon with an optional count badge and
 * a tint). The composables hold no state of their own and can be called in any order. findActivity
 * is a plain helper that walks up a Context chain.
 */
package app.intercom.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.material3.TextButton
import app.theme.ThemeColorTokens

/**
 * Walks the ContextWrapper chain up to the hosting activity, or returns null if there is none.
 */
fun findActivity(context: Context?): ComponentActivity? {
    // Recursion stops at the first ComponentActivity or at a context that is not a wrapper; a
    // ContextWrapper around an activity returns that activity after one step.
    return when (context) {
        is ComponentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatSectionHeader(
    title: String,
    navController: NavController,
    colors: TopAppBarColors,
    navigationIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit
) {
    // The title is rendered as plain Text, while modifier, navigation icon, actions and colors are
    // handed to TopAppBar unchanged.
    TopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors
    )
}

@Composable
fun ChatTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.height(36.dp).offset(x = (-16).dp, y = 0.dp),
        enabled = enabled
    ) {
        Text(text)
    }
}

@Composable
fun ChatFloatingButton(
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(iconRes), contentDescription = "icon button")
    }
}

@Composable
fun TintedChatIcon(tint: Color, onClick: () -> Unit) {
    // This differs from a direct ChatActionCard call only in its tint; badgeCount keeps its
    // default of 0, so no badge shows.
    ChatActionCard(2131232746, onClick, tint = tint)
}

/**
 * Icon button whose icon carries a count badge while the count is positive.
 */
@Composable
fun ChatActionCard(
    iconRes: Int,
    onClick: () -> Unit,
    badgeCount: Int = 0,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    IconButton(onClick = onClick, modifier = modifier) {
        BadgedBox(
            badge = {
                if (badgeCount > 0) {
                    // Scaling to 0.7 shrinks the drawn badge and its number.
                    Badge(modifier = Modifier.scale(0.7f)) {
                        Text(badgeCount.toString())
                    }
                }
            }
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "Chat Icon",
                tint = tint
            )
        }
    }
}

@Composable
fun ChatIconRow(updater: () -> Unit) {
    ChatActionCard(2131232703, updater)
}

@Composable
fun EndChatButton(
    navController: NavController,
    onClick: () -> Unit = { navController.popBackStack() }
) {
    ChatFloatingButton(2131232707, onClick)
}

@Composable
fun ChatActionButton(onClick: () -> Unit) {
    ChatActionCard(2131232704, onClick)
}

@Composable
fun PresentChatButton(unreadCount: Int) {
    // unreadCount becomes the badge count, and a tap runs PresentChatAction, which calls
    // Intercom.client().present().
    ChatActionCard(2131232701, PresentChatAction, unreadCount)
}

@Composable
fun ChatButton(onClick: () -> Unit) {
    ChatFloatingButton(2131232685, onClick)
}

@Composable
fun ChatIconLayout(actions: () -> Unit) {
    // The icon takes its tint from the theme tokens instead of LocalContentColor.
    ChatActionCard(2131232679, actions, tint = ThemeColorTokens.iconTint)
}

@Composable
fun ChatLauncherButton(navController: NavHostController) {
    // A tap pops the back stack of the given controller.
    ChatActionCard(2131232772, { navController.popBackStack() })
}
