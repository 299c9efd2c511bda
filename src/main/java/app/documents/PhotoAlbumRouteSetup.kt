package app.documents

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for the photo album route; they enable single-top launch.
 */
object PhotoAlbumRouteSetup : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
