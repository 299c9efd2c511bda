/*
 * Supplies navigation options that set launchSingleTop for the travel-documents route.
 */
package app.account

import androidx.navigation.NavOptionsBuilder

object TravelDocsNavigation : (NavOptionsBuilder) -> Unit {
    override fun invoke(optionsBuilder: NavOptionsBuilder) {
        optionsBuilder.launchSingleTop = true
    }
}
