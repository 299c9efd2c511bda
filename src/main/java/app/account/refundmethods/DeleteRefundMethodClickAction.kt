/*
 * Handles a click on a refund method row by recording its ID in shared state and launching
 * setRefundMethodAsDefault in the view model's scope.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.ProfileViewModel
import app.profile.setRefundMethodAsDefault
import kotlinx.coroutines.launch
import com.meltenor.meltenor.network.models.me.RefundMethodData

// Closes its dialog, stores the clicked refund method's ID and makes it the default.
internal class DeleteRefundMethodClickAction(
    private val refundMethod: RefundMethodData,
    private val viewModel: ProfileViewModel,
    private val showDialog: MutableState<Boolean>,
    private val refundMethodId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        refundMethodId.value = refundMethod.refundMethodID
        // The ID is copied to a local first, so the coroutine sends this click's value even if the
        // shared state changes later.
        val newMethodId = refundMethodId.value
        viewModel.viewModelScope.launch { viewModel.setRefundMethodAsDefault(newMethodId) }
    }
}
