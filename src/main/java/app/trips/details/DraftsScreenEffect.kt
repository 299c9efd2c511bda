/*
 * Passes the given top app bar state to the callback once.
 */
package app.trips.details

import com.meltenor.meltenor.navigation.states.TopAppBarState

suspend fun DraftsScreenEffect(
    callback: (TopAppBarState) -> Unit,
    topAppBarState: TopAppBarState
) {
    callback(topAppBarState)
}
