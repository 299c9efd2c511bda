/*
 * Navigates to the fixed refundMethodsTypePayPal route; PayPalRefundLambda uses it as its row
 * action.
 */
package app.account.refundmethods

import androidx.navigation.NavController

class NavigatePayPalAction(val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("refundMethodsTypePayPal")
    }
}
