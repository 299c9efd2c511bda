/*
 * Navigation destination that renders HomeScreen with the given controller. Neither the animation
 * scope nor the back stack entry is read.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import home.HomeScreen

class TutorialLauncher(
    private val onNavigate: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        HomeScreen(onNavigate, null)
    }
}
