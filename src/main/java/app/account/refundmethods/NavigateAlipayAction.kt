/*
 * Navigates to the fixed refundMethodsTypeAlipay route when invoked and adds no navigation
 * options.
 */
package app.account.refundmethods

import androidx.navigation.NavController

class NavigateAlipayAction(val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("refundMethodsTypeAlipay")
    }
}
