/*
 * Passes the given top bar state to the scrollState callback once.
 */
package app.taxfree

import com.meltenor.meltenor.navigation.states.TopAppBarState

suspend fun AddScreenLaunchedEffect(
    scrollState: ((TopAppBarState) -> Unit),
    topBarState: TopAppBarState
) {
    scrollState.invoke(topBarState)
}
