/*
 * Navigation-options lambda, reused through one shared instance, that turns on launchSingleTop so
 * an existing top copy of the destination is reused.
 */
package app.account.refundmethods

import androidx.navigation.NavOptionsBuilder

internal class AccountFlagSetter : Function1<NavOptionsBuilder, Unit> {
    companion object {
        val instance = AccountFlagSetter()
    }

    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
