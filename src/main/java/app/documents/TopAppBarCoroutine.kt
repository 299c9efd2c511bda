/*
 * Suspending wrapper that hands the top bar state to the callback once.
 */
package app.documents

import com.meltenor.meltenor.navigation.states.TopAppBarState

suspend fun TopAppBarCoroutine(scrollState: (TopAppBarState) -> Unit, topAppBarState: TopAppBarState) {
    scrollState.invoke(topAppBarState)
}
