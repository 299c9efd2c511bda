/*
 * Supplies navigation options that set launchSingleTop for the required-travel-documents route.
 */
package app.account

import androidx.navigation.NavOptionsBuilder

object TravelDocsRequiredNavigation : (NavOptionsBuilder) -> Unit {
    override fun invoke(optionsBuilder: NavOptionsBuilder) {
        optionsBuilder.launchSingleTop = true
    }
}
