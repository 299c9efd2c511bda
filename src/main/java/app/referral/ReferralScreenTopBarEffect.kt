package app.referral

import app.account.refundmethods.CallbackSwitchHandler
import com.meltenor.meltenor.navigation.states.TopAppBarState

// Hands the referral screen's top app bar state to the given handler.
fun ReferralScreenTopBarEffect(onTopAppBarStateChange: CallbackSwitchHandler, topAppBarState: TopAppBarState) {
    // Forwards the state immediately on every call; nothing is stored.
    onTopAppBarStateChange.invoke(topAppBarState)
}
