package app.account.refundmethods

import com.meltenor.meltenor.navigation.states.TopAppBarState

// Hands the top bar state to the callback.
private suspend fun RefundMethodsTopBarEffect(
    navController: (TopAppBarState) -> Unit,
    topBarState: TopAppBarState,
) {
    // Marked suspend, so it can only run inside a coroutine.
    navController.invoke(topBarState)
}
