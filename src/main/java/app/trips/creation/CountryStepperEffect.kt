package app.trips.creation

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns right after launching, before the scroll has finished.
 */
suspend fun CountryStepperEffect(
    flow: CoroutineScope,
    stateHolder: LazyListState,
    position: Int
) {
    // Scrolls in a coroutine of the given scope, not in the caller's.
    flow.launch {
        // Jumps to the item without animating.
        stateHolder.scrollToItem(position)
    }
}
