/*
 * Forwards the supplied top app bar state to the onStateChanged callback once. The coroutine scope
 * is never used.
 */
package app.activity.ui

import com.meltenor.meltenor.navigation.states.TopAppBarState
import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
suspend fun RequestInvoiceStateSuspend(
    coroutineScope: CoroutineScope,
    onStateChanged: (TopAppBarState) -> Unit,
    topAppBarState: TopAppBarState,
) {
    onStateChanged(topAppBarState)
}
