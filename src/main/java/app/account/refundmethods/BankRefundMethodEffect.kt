/*
 * From a coroutine, hands the stored top-bar state to the stored callback on each call.
 */
package app.account.refundmethods

import com.meltenor.meltenor.navigation.states.TopAppBarState

class BankRefundMethodEffect(private val action: (TopAppBarState) -> Unit, private val state: TopAppBarState) {
    suspend fun invokeSuspend() {
        action.invoke(state)
    }
}
