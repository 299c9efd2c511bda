/*
 * Nav options that set launchSingleTop, so an already-top destination is not stacked twice.
 */
package app.travel

import androidx.navigation.NavOptionsBuilder

object SetPickerFlagAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
