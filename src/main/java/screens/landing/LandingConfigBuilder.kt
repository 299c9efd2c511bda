/*
 * Builds navigation options that clear the back stack down to the graph's start destination and
 * avoid stacking a duplicate top entry.
 */
package screens.landing

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

internal class LandingConfigBuilder(
    private val navController: NavController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // The start destination is resolved from the current graph at invoke time, and without
        // inclusive the start entry stays on the stack.
        builder.popUpTo(navController.graph.findStartDestination().id)
        builder.launchSingleTop = true
    }
}
