/*
 * Every invoke navigates to the country route built with the "phone" argument.
 */
package app.feature

import androidx.navigation.NavController
import countries.CountryRoutes

private class NavigateToPhoneCountries(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigate(
            CountryRoutes.countryRouteType.buildRoute("phone")
        )
    }
}
