package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import home.HomeScreen

/**
 * Home destination. It reads no route arguments and passes the NavHostController straight to
 * HomeScreen.
 */
class HomeRoute(
    private val onNavigate: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        HomeScreen(onNavigate, null)
    }
}
