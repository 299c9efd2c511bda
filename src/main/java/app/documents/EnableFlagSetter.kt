/*
 * Navigation options block that sets launchSingleTop, so a route already on top isn't stacked
 * again.
 */
package app.documents

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
