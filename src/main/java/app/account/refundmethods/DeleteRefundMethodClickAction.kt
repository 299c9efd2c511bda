package app.account.refundmethods

import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.me.RefundMethodData

// Closes its dialog, stores the clicked refund method's ID and makes it the default.
private class DeleteRefundMethodClickAction(
    private val refundMethod: RefundMethodData,
    private val viewModel: ProfileViewModel,
    private val showDialog: MutableState<Boolean>,
    private val refundMethodId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        refundMethodId.value = refundMethod.refundMethodID
        // Read back after storing, so the state holds exactly the ID passed to
        // setDefaultRefundMethod.
        val newMethodId = refundMethodId.value
        viewModel.setDefaultRefundMethod(newMethodId)
    }
}
