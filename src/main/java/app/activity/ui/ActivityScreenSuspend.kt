/*
 * Passes the given top app bar state straight to its setter. The coroutine scope parameter is
 * never used.
 */
package app.activity.ui

import com.meltenor.meltenor.navigation.states.TopAppBarState
import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
suspend fun ActivityScreenSuspend(
    coroutineScope: CoroutineScope,
    setTopAppBarState: (TopAppBarState) -> Unit,
    topAppBarState: TopAppBarState,
) {
    setTopAppBarState.invoke(topAppBarState)
}
