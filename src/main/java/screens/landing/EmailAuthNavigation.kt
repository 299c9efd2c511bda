/*
 * Navigates to the "emailAuthentication" route on the given NavController each time it is invoked.
 */
package screens.landing

import androidx.navigation.NavController

internal class EmailAuthNavigation(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("emailAuthentication")
    }
}
