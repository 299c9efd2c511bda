package app.launchers

import actions.ActionCallback
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import countries.CountrySelector
import app.documents.InvoiceScreen
import app.trips.coroutines.TripViewModel

class TripIdRoute(
        private val nav: NavController,
        private val vm: TripViewModel,
        private val repository: CountrySelector,
        private val onNavigate: ActionCallback,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    /**
     * Only tripId is read from the route. When it is absent an empty string is passed, so
     * InvoiceScreen never receives null.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        InvoiceScreen(
                nav,
                vm,
                repository,
                p2.arguments?.getString("tripId") ?: "",
                onNavigate = onNavigate,
                null)
    }
}
