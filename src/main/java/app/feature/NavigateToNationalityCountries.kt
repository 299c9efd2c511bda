/*
 * Opens the country route built for "nationality" only when yesEnabled is false; when it is true,
 * invoking does nothing.
 */
package app.feature

import androidx.navigation.NavController
import countries.CountryRoutes

private class NavigateToNationalityCountries(
    private val yesEnabled: Boolean,
    private val navigator: NavController
) : () -> Unit {
    override fun invoke() {
        if (!yesEnabled) {
            navigator.navigate(
                CountryRoutes.countryRouteType.buildRoute("nationality")
            )
        }
    }
}
