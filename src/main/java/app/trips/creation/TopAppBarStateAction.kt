package app.trips.creation

import app.ui.ComposeCallbackLambda
import com.meltenor.meltenor.navigation.states.TopAppBarState

/**
 * Passes the app bar state to the callback; nothing else happens around the call.
 */
fun TopAppBarStateAction(
    action: ComposeCallbackLambda,
    state: TopAppBarState
) {
    action(state)
}
