package app.activity.ui

import app.checkout.TopBarActionHandler
import com.meltenor.meltenor.navigation.states.TopAppBarState
import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
suspend fun ActivityScreenSuspend(
    coroutineScope: CoroutineScope,
    setTopAppBarState: TopBarActionHandler,
    topAppBarState: TopAppBarState,
) {
    // Passes the state straight to the handler; coroutineScope is never read.
    setTopAppBarState.invoke(topAppBarState)
}
