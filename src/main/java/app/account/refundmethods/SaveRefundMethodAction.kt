/*
 * Click action that stores one refund method as the selection and then updates two shared flags
 * that other composables observe.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.me.RefundMethodData

/**
 * Selects [data], clears [showDialogState] and sets [loadingState].
 */
internal class SaveRefundMethodAction(
    private val data: RefundMethodData,
    private val selectedMethodState: MutableState<RefundMethodData?>,
    private val showDialogState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The selection is written first, so by the time loadingState reads true the chosen method
        // is already set.
        selectedMethodState.value = data
        // Clearing this flag closes the dropdown that showed the action.
        showDialogState.value = false
        loadingState.value = true
    }
}
