/*
 * Navigation-options lambda, reused through one shared instance, that pops the back stack up to
 * the "account" route, keeping that entry.
 */
package app.account.refundmethods

import androidx.navigation.NavOptionsBuilder

internal class AccountConsumer2 : Function1<NavOptionsBuilder, Unit> {
    companion object {
        val instance = AccountConsumer2()
    }

    override fun invoke(state: NavOptionsBuilder) {
        state.popUpTo("account")
    }
}
