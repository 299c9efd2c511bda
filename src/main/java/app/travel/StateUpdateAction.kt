package app.travel

import androidx.compose.runtime.MutableState
import app.referral.ReferralScreen

class StateUpdateAction(private val state: MutableState<Boolean>, private val flag: Int) : () -> Unit {
    override fun invoke() {
        // Flag 0 sets the state true. Flag 1 hands false to ReferralScreen. Any other flag does
        // nothing.
        when (flag) {
            0 -> state.value = true
            1 -> ReferralScreen.updateFlag(state = state, flag = false)
        }
    }

}
