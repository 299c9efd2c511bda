package app.launchers

import app.activity.ui.RequestInvoiceScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import invoice.InvoiceState

/**
 * Shows RequestInvoiceScreen with the given InvoiceState. No route arguments are read from the
 * back stack entry.
 */
class ReceiptRoute(
        private val nav: NavHostController,
        private val repository: InvoiceState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        RequestInvoiceScreen(nav, repository, null)
    }
}
