/*
 * Calls the given action once with the given state and returns nothing.
 */
package app.trips.creation

import com.meltenor.meltenor.navigation.states.TopAppBarState

fun TopAppBarStateAction(
    action: (TopAppBarState) -> Unit,
    state: TopAppBarState
) {
    action(state)
}
