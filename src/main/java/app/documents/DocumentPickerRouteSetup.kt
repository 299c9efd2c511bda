package app.documents

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for the document picker route; they enable single-top launch.
 */
object DocumentPickerRouteSetup : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
