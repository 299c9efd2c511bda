/*
 * Shows the end-chat button, which navigates with the given controller, only while isLoaded is
 * false; once it is true, nothing is drawn.
 */
package app.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.intercom.ui.EndChatButton

@Composable
fun LoadingIndicatorContent(navigator: NavController, isLoaded: MutableState<Boolean>) {
    if (!isLoaded.value) {
        EndChatButton(navController = navigator)
    }
}
