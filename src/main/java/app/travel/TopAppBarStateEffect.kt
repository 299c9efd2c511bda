/*
 * Forwards the given top app bar state to the change callback once per call and does nothing else.
 */
package app.travel

import com.meltenor.meltenor.navigation.states.TopAppBarState

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal fun TopAppBarStateEffect(onTopAppBarStateChanged: (TopAppBarState) -> Unit, topAppBarState: TopAppBarState) {
    onTopAppBarStateChanged(topAppBarState)
}
