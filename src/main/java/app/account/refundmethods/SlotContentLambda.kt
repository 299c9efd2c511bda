package app.account.refundmethods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.intercom.ui.ChatIconRow
import app.intercom.ui.PresentChatButton

/** Top bar slot: variant 0 shows the chat button, any other variant the chat icon row. */
internal fun SlotContentLambda(navController: NavController, variant: Int): @Composable () -> Unit = {
    when (variant) {
        // Any value other than 0, negatives included, falls through to the icon row, whose
        // callback pops the back stack.
        0 -> PresentChatButton(navController)
        else -> ChatIconRow({ navController.popBackStack() })
    }
}

/** Stores the value combined from both arguments in [state]. */
internal fun SlotStateLambda(state: MutableState<X0.V0_2>): (M1.j_2, M1.j_2) -> Unit = { first, second ->
    state.value = X0.V0_2(s0.v1_2.c(first, second))
}
