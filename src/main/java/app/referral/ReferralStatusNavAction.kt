/*
 * A no-argument callback that navigates the given controller to the "referralStatus" route.
 */
package app.referral

import androidx.navigation.NavController

internal class ReferralStatusNavAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("referralStatus")
    }
}
