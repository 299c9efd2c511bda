package app.account.refundmethods

import A0.x7_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.AddAlipayCoroutine
import app.profile.ProfileViewModel
import app.referral.LoadErrorHandler
import app.referral.ReferralStatusLoadJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentActionRunner(
    private val isDefaultState: MutableState<Boolean>,
    private val accountNumberState: MutableState<String>,
    private val referenceState: MutableState<String>,
    private val viewModel: ProfileViewModel
) : Function0<Unit> {
    /**
     * The values are read before the launch, so the coroutine gets what was entered at tap time,
     * not later edits.
     */
    override fun invoke() {
        val account = accountNumberState.value
        val ref = referenceState.value
        // Sent as the string "true" or "false".
        val isDefault = isDefaultState.value.toString()
        viewModel.viewModelScope.launch(
            block = AddAlipayCoroutine(
                viewModel,
                account,
                ref,
                isDefault
            )
        )
    }
}

class ReferralStatusLoadRunner(
    private val scope: CoroutineScope,
    private val loadTarget: x7_2,
    private val firstHandlerState: MutableState<Boolean>,
    private val secondHandlerState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The completion handler runs however the job ends: normally, with an exception, or
        // cancelled.
        scope.launch(block = ReferralStatusLoadJob(loadTarget))
            .invokeOnCompletion(LoadErrorHandler(firstHandlerState, secondHandlerState))
    }
}
