package app.account.refundmethods

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.intercom.ui.ChatIconRow
import app.intercom.ui.PresentChatButton

/** Top bar action: variant 0 shows the chat button, any other variant the chat icon row. */
internal fun NavContentLambda(navController: NavController, variant: Int): @Composable () -> Unit = {
    when (variant) {
        // Same branching as SlotContentLambda: only 0 selects the chat button, every other value
        // selects the icon row.
        0 -> PresentChatButton(navController)
        else -> ChatIconRow({ navController.popBackStack() })
    }
}
