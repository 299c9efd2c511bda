/*
 * Renders a chat button whose click navigates the held NavController to the "chat_with_owner"
 * route.
 */
package app.trips.details

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.intercom.ui.ChatButton

class ErrorSnackbarContent(
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        ChatButton(
            onClick = { navController.navigate("chat_with_owner") }
        )
    }
}
