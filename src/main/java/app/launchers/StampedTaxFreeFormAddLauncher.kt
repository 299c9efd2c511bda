/*
 * Navigation destination for adding a stamped tax-free form: it reads the trip and form ids from
 * the back stack entry and passes them to TFFAddScreen, with the form view model, country selector
 * and top bar setter.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import countries.CountrySelector
import app.taxfree.TFFAddScreen
import app.taxfree.TaxFreeFormViewModel

class StampedTaxFreeFormAddLauncher(
        private val nav: NavController,
        private val repository: TaxFreeFormViewModel,
        private val tfRepo: CountrySelector,
        private val createForm: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // Both tripId and tffId default to empty strings when absent, so TFFAddScreen always gets
        // non-null ids. An empty id is passed through unchanged.
        val tripId = p2.arguments?.getString("tripId") ?: ""
        val id = p2.arguments?.getString("tffId") ?: ""
        // Arguments are positional, so their order must match TFFAddScreen's parameters; swapping
        // tripId and id would still compile, since both are strings.
        TFFAddScreen(
                nav,
                repository,
                tfRepo,
                tripId,
                id,
                createForm,
                Modifier)
    }
}
