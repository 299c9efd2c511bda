/*
 * Captures the trip details screen's arguments so the screen can be passed around as a plain
 * composable function. When invoked, it forwards each argument unchanged, by name, to
 * TripDetailsContent.
 */
package app.trips.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.checkout.CountrySelector
import app.taxfree.TaxFreeFormViewModel
import app.trips.coroutines.TripViewModel

class TripDetailsScreenWrapper(
    private val navController: NavController,
    private val tripFormState: TripViewModel,
    private val tripDetailsViewModel: TaxFreeFormViewModel,
    private val tripActions: CountrySelector,
    private val tripId: String,
    private val isReadOnly: Boolean,
    private val scrollState: V.n0_2,
    private val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Every recomposition calls TripDetailsContent with the same captured values, so new
        // arguments need a new wrapper instance.
        TripDetailsContent(
            navController = navController,
            tripFormState = tripFormState,
            tripDetailsViewModel = tripDetailsViewModel,
            tripActions = tripActions,
            tripId = tripId,
            isReadOnly = isReadOnly,
            scrollState = scrollState,
            modifier = modifier
        )
    }
}
