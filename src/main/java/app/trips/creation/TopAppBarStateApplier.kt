/*
 * Suspend function object that hands its fixed TopAppBarState to the top app bar callback when it
 * runs; the scope argument is unused.
 */
package app.trips.creation

import com.meltenor.meltenor.navigation.states.TopAppBarState
import kotlinx.coroutines.CoroutineScope

class TopAppBarStateApplier(
    private val topAppBarAction: (TopAppBarState) -> Unit,
    private val topAppBarState: TopAppBarState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        topAppBarAction(topAppBarState)
    }
}
