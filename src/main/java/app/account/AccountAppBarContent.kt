/*
 * Shows the chat launcher button; navController must actually be a NavHostController, or the cast
 * throws.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.intercom.ui.ChatLauncherButton

@Composable
fun AccountAppBarContent(
    navController: NavController
) {
    ChatLauncherButton(navController = navController as NavHostController)
}
