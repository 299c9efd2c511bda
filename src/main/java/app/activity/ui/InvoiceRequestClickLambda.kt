/*
 * Click action that navigates to the requestInvoice route; the invoice illustration card uses it.
 */
package app.activity.ui

import androidx.navigation.NavController

// Illustration card click lambda
class InvoiceRequestClickLambda(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("requestInvoice")
    }
}
