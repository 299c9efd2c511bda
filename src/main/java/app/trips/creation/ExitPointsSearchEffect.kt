package app.trips.creation

import app.trips.coroutines.ExitPointsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Debounced exit-point search keyed on the query: run from a LaunchedEffect keyed on it, so a newer
 * query cancels the wait. A blank query ends the search at once (the lists come back); any other
 * query is searched 750 ms after it was typed.
 */
suspend fun ExitPointsSearchEffect(
    label: String,
    viewModel: ExitPointsViewModel,
    scope: CoroutineScope
) {
    if (label.isBlank()) {
        viewModel.showsSearchResults.value = false
        viewModel.combinedExitPoints.value = emptyList()
        return
    }
    // The 750 ms wait means that if this block is cancelled first, no search is started.
    delay(750L)
    // The search is started in the supplied scope and is not awaited.
    viewModel.searchExitPoints(label, scope)
}
