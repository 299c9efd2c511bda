package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import countries.CountrySelector
import main.TaxFreeCallback
import app.taxfree.TFFAddScreen
import app.taxfree.TaxFreeFormViewModel

class TaxFreeFormEditRoute(
        private val nav: NavController,
        private val repository: TaxFreeFormViewModel,
        private val tfRepo: CountrySelector,
        private val createForm: TaxFreeCallback
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        // Both tripId and tffId default to empty strings when absent, so TFFAddScreen always gets
        // non-null ids. An empty id is passed through unchanged.
        val tripId = p2.arguments?.getString("tripId") ?: ""
        val id = p2.arguments?.getString("tffId") ?: ""
        TFFAddScreen(
                nav,
                repository,
                tfRepo,
                tripId,
                id,
                createForm,
                null)
    }
}
