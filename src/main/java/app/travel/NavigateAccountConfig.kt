/*
 * Navigation options for reaching account: pops up to it while saving state, avoids stacking a
 * second copy on top, and restores saved state.
 */
package app.travel

import androidx.navigation.NavOptionsBuilder

object NavigateAccountConfig :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(
            "account",
            EnableFlagSetter
        )
        navOptionsBuilder.launchSingleTop = true
        navOptionsBuilder.restoreState = true
    }

}
