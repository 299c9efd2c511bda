/*
 * Navigates to the otherCustomerAcquisition route each time it is invoked.
 */
package app.kyc.ui

import androidx.navigation.NavController

class OtherCustomerAcquisitionAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("otherCustomerAcquisition")
    }
}
