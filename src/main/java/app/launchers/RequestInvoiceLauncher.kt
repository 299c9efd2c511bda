package app.launchers

import app.activity.ui.RequestInvoiceScreen
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.meltenor.meltenor.navigation.states.TopAppBarState

/**
 * Shows RequestInvoiceScreen with the given top bar setter. No route arguments are read from the
 * back stack entry.
 */
class RequestInvoiceLauncher(
        private val nav: NavHostController,
        private val repository: (TopAppBarState) -> Unit
) {
    @Composable
    operator fun invoke() {
        RequestInvoiceScreen(nav, repository, Modifier)
    }
}
