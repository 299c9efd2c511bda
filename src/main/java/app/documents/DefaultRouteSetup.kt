package app.documents

import androidx.navigation.NavOptionsBuilder

/**
 * Receiver-style navigation options that enable single-top launch.
 */
object DefaultRouteSetup : NavOptionsBuilder.() -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
