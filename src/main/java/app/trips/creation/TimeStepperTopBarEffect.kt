package app.trips.creation

import A0.z6_2
import com.meltenor.meltenor.navigation.states.TopAppBarState

/**
 * Calls the callback exactly once with the given state and does not suspend itself.
 */
suspend fun TimeStepperTopBarEffect(
    onTopAppBarStateChange: z6_2,
    topBarState: TopAppBarState
) {
    onTopAppBarStateChange.invoke(topBarState)
}
