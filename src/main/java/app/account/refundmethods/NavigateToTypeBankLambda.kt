package app.account.refundmethods

import androidx.navigation.NavController

/** Opens the bank refund method type screen. */
internal class NavigateToTypeBankLambda(private val navController: NavController) : () -> Unit {
    /**
     * Each call pushes a new entry because no launchSingleTop option is set.
     */
    override fun invoke() {
        navController.navigate("refundMethodsTypeBank")
    }
}
