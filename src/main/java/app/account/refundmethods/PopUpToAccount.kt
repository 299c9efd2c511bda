/*
 * Navigation option that pops the back stack up to the account destination and keeps that
 * destination.
 */
package app.account.refundmethods

import androidx.navigation.NavOptionsBuilder

object PopUpToAccount : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("account")
    }
}
