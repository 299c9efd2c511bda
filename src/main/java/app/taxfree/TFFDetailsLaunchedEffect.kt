/*
 * Hands the given top bar state to the scrollState callback.
 */
package app.taxfree

import com.meltenor.meltenor.navigation.states.TopAppBarState

suspend fun TFFDetailsLaunchedEffect(scrollState: ((TopAppBarState) -> Unit), topBarState: TopAppBarState) {
    scrollState.invoke(topBarState)
}
