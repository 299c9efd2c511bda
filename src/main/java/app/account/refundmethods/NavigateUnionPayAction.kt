/*
 * Navigates to the fixed refundMethodsTypeUnionPay route; UnionPayRefundLambda uses it as its row
 * action.
 */
package app.account.refundmethods

import androidx.navigation.NavController

class NavigateUnionPayAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("refundMethodsTypeUnionPay")
    }
}
