/*
 * Same as EnableFlagSetter: sets launchSingleTop on the navigation options.
 */
package app.documents

import androidx.navigation.NavOptionsBuilder

object ValidationFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
