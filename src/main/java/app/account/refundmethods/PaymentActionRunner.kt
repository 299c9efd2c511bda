/*
 * Saves an Alipay refund method. The save button composable wires the form's states into a
 * PaymentActionRunner, which on each click reads the current values and launches
 * addAlipayCoroutine in the profile view model's scope.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.profile.addAlipayCoroutine
import com.meltenor.meltenor.R
import app.profile.ProfileViewModel
import kotlinx.coroutines.launch

class PaymentActionRunner(
    private val isDefaultState: MutableState<Boolean>,
    private val accountNumberState: MutableState<String>,
    private val referenceState: MutableState<String>,
    private val viewModel: ProfileViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Values are read before the launch, so the request carries what was on screen at the tap
        // even if the fields change before the coroutine starts; the default flag is sent as the
        // text true or false.
        val account = accountNumberState.value
        val ref = referenceState.value
        val isDefault = isDefaultState.value.toString()
        viewModel.viewModelScope.launch {
            addAlipayCoroutine(
                viewModel,
                account,
                ref,
                isDefault
            )
        }
    }
}

/** The Alipay form's save button: enabled once a handle is typed and no request is running. */
@Composable
fun SaveBankRefundMethodAction(
    isLoading: State<Boolean>,
    viewModel: ProfileViewModel,
    isDefaultState: MutableState<Boolean>,
    handleState: MutableState<String>,
    realNameState: MutableState<String>
) {
    // By constructor order, the handle becomes the runner's account number and the real name its
    // reference.
    TextButton(
        onClick = PaymentActionRunner(isDefaultState, handleState, realNameState, viewModel),
        enabled = !isLoading.value && handleState.value.isNotBlank()
    ) { Text(stringResource(R.string.save_refund_method)) }
}
