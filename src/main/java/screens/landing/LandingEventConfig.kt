/*
 * Navigation options that pop "landing" inclusively and launch single-top.
 */
package screens.landing

import androidx.navigation.NavOptionsBuilder

internal object LandingEventConfig : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // EnableFlagAction sets inclusive, so the landing entry itself is removed too.
        builder.popUpTo("landing", EnableFlagAction)
        builder.launchSingleTop = true
    }
}
