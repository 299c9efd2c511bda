/*
 * Hands the given top app bar state to onAction once per call, with the same body as
 * TopAppBarStateEffect.
 */
package app.travel

import com.meltenor.meltenor.navigation.states.TopAppBarState

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal fun TravelDocumentAddScreenEffect(onAction: (TopAppBarState) -> Unit, topAppBarState: TopAppBarState) {
    onAction(topAppBarState)
}
