/*
 * Suspending helper that passes the top-bar state to onBack once.
 */
package app.documents

import com.meltenor.meltenor.navigation.states.TopAppBarState

suspend fun TopAppBarStateEffect(onBack: (TopAppBarState) -> Unit, screenState: TopAppBarState) {
    onBack(screenState)
}
