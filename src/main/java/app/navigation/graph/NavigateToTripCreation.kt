/*
 * A reusable callback that, when invoked, navigates the given controller to the "tripCreation"
 * route.
 */
package app.navigation.graph

import androidx.navigation.NavHostController

class NavigateToTripCreation(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.navigate(route = "tripCreation")
    }
}
