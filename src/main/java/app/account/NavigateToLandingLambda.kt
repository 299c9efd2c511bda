/*
 * Navigation options that pop back to the graph's start destination, saving popped state, and
 * reuse an existing top instance while restoring saved state.
 */
package app.account

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavigateToLandingLambda(private val navController: NavController) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
            it.popUpTo(navController.graph.findStartDestination().id, EnableFlagLambda)
            it.launchSingleTop = true
            it.restoreState = true
        }
}
