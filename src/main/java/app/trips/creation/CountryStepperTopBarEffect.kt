/*
 * A suspend function that passes the given top-bar state to the callback once.
 */
package app.trips.creation

import com.meltenor.meltenor.navigation.states.TopAppBarState

suspend fun CountryStepperTopBarEffect(
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    state: TopAppBarState
) = onTopAppBarStateChange(state)
