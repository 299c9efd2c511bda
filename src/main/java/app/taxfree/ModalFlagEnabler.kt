/*
 * Same single-top option; NavigatePurchaseDetails passes it when opening the purchase details
 * route.
 */
package app.taxfree

import androidx.navigation.NavOptionsBuilder

class ModalFlagEnabler : Function1<NavOptionsBuilder, Unit> {
    override operator fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
    }
}
