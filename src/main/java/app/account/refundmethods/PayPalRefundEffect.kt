/*
 * Suspend wrapper that, on each call, passes the stored top-bar state to the stored callback.
 */
package app.account.refundmethods

import com.meltenor.meltenor.navigation.states.TopAppBarState

class PayPalRefundEffect(private val action: (TopAppBarState) -> Unit, private val state: TopAppBarState) {
    suspend fun invokeSuspend() {
        action.invoke(state)
    }
}
