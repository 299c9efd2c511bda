package app.account.refundmethods

import androidx.navigation.NavController

// Opens the refund method type selection or navigates back, depending on branch.
private class RefundMethodsNavigationAction(
    private val branch: Int,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Branch 0 opens type selection; every other value pops the back stack.
        when (branch) {
            0 -> navController.navigate("refundMethodsType") { launchSingleTop = true }
            else -> navController.popBackStack()
        }
    }
}
