package app.account.refundmethods

import androidx.navigation.NavOptionsBuilder

// Makes the navigation launch single top.
private object EnableFlagBuilderAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // Avoids stacking a duplicate when the destination is already on top.
        navOptionsBuilder.launchSingleTop = true
    }
}
