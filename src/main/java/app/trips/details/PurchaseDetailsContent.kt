/*
 * Holds what the purchase details screen needs: navigation, trip view model, country selector,
 * trip ID, purchase, expanded flag, app bar callback and modifier. When invoked, it renders them
 * through showScreen.
 */
package app.trips.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.purchases.Purchase
import countries.CountrySelector
import app.trips.coroutines.TripViewModel

class PurchaseDetailsContent(
    private val navController: NavController,
    private val viewModel: TripViewModel,
    private val dialogState: CountrySelector,
    private val tripId: String,
    private val purchase: Purchase,
    private val expanded: Boolean,
    private val onTopAppBarState: (TopAppBarState) -> Unit,
    private val modifier: Modifier
) {
    /**
     * Arguments go to showScreen in constructor order; onTopAppBarState lets that screen report
     * its app bar state upward.
     */
    @Composable
    operator fun invoke() {
        showScreen(
            navController,
            viewModel,
            dialogState,
            tripId,
            purchase,
            expanded,
            onTopAppBarState,
            modifier
        )
    }
}
