/*
 * Passes the given top bar state to the host callback once per call.
 */
package app.trips.creation

import com.meltenor.meltenor.navigation.states.TopAppBarState

suspend fun TimeStepperTopBarEffect(
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    topBarState: TopAppBarState
) {
    onTopAppBarStateChange.invoke(topBarState)
}
