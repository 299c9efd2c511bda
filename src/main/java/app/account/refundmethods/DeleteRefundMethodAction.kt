/*
 * Confirms a delete by closing the dialog first and then reading the selected method's ID. With an
 * ID it launches the view-model delete; without one it logs an error.
 */
package app.account.refundmethods

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.ProfileViewModel
import app.profile.deleteRefundMethod
import kotlinx.coroutines.launch
import com.meltenor.meltenor.network.models.me.RefundMethodData

// Hides the delete confirmation and asks the view model to delete the selected refund method.
internal class DeleteRefundMethodAction(
    private val viewModel: ProfileViewModel,
    private val showDialog: MutableState<Boolean>,
    private val selectedMethod: MutableState<RefundMethodData?>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        // A null selection and a null ID both become an empty string, so either case takes the
        // logging branch and no delete is launched.
        val refundMethodID = selectedMethod.value?.refundMethodID.orEmpty()
        when {
            refundMethodID.isNotEmpty() -> {
                // Launching in viewModelScope lets the delete outlive this callback.
                viewModel.viewModelScope.launch { viewModel.deleteRefundMethod(refundMethodID) }
            }
            else -> Log.e("Delete Refund", "Refund method ID to delete is missing")
        }
    }
}
