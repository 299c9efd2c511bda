package app.documents

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for the camera preview route; they enable single-top launch.
 */
object CameraRouteSetup : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
