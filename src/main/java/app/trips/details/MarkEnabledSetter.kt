/*
 * Nav options that make a navigate call launch single-top, reusing a destination already on top.
 */
package app.trips.details

import androidx.navigation.NavOptionsBuilder

object MarkEnabledSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(base: NavOptionsBuilder) {
        base.launchSingleTop = true
    }
}
