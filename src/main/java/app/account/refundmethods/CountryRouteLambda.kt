/*
 * Navigates to the countries route with its type placeholder filled in as "payment", giving
 * countries/payment.
 */
package app.account.refundmethods

import androidx.navigation.NavController

class CountryRouteLambda(val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            "countries/{type}".replace("{type}", "payment", ignoreCase = false)
        )
    }
}
