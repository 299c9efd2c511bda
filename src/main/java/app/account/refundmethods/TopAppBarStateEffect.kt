package app.account.refundmethods

import com.meltenor.meltenor.navigation.states.TopAppBarState
import kotlinx.coroutines.CoroutineScope

/** Effect block that hands the screen's top app bar state to [onStateChanged]. */
internal fun TopAppBarStateEffect(
    onStateChanged: (TopAppBarState) -> Unit,
    topAppBarState: TopAppBarState
): suspend CoroutineScope.() -> Unit = {
    onStateChanged(topAppBarState)
}
