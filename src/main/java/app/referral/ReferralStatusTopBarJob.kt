/*
 * Passes a top bar state to the change callback from within a coroutine.
 */
package app.referral

import com.meltenor.meltenor.navigation.states.TopAppBarState

internal suspend fun applyTopBarState(
    onTopBarStateChange: (TopAppBarState) -> Unit,
    topBarState: TopAppBarState
) {
    onTopBarStateChange(topBarState)
}
