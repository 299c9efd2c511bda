/*
 * Each read of this property launches getReferrals on viewModelScope. Its value is just Unit.
 */
package app.referral

import androidx.lifecycle.viewModelScope
import app.profile.getReferrals
import app.profile.ProfileViewModel
import kotlinx.coroutines.launch

val ProfileViewModel.ReferralScreenLoadEffect: Unit
    get() {
        viewModelScope.launch {
            getReferrals()
        }
    }
