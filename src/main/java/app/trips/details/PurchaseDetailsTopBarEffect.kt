/*
 * Holds a top-bar state and, when invoked, passes it to the stored callback.
 */
package app.trips.details

import com.meltenor.meltenor.navigation.states.TopAppBarState

class PurchaseDetailsTopBarEffect(
    private val callback: (TopAppBarState) -> Unit,
    private val state: TopAppBarState
) {
    fun invoke() {
        callback(state)
    }
}
