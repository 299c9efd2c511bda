/*
 * Passes the given app bar state to the callback exactly once.
 */
package app.trips.details

import com.meltenor.meltenor.navigation.states.TopAppBarState

suspend fun AppBarStateEffect(topAppBarState: TopAppBarState, onStateChanged: (TopAppBarState) -> Unit) {
    onStateChanged(topAppBarState)
}
