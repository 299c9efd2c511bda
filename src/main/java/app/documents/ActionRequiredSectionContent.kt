/*
 * Composable that passes all eight of its arguments unchanged to MultipleActionsScreen, which is
 * imported under the alias showPrevalActions.
 */
package app.documents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.documents.MultipleActionsScreen as showPrevalActions
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.purchases.ActionRequired
import countries.CountrySelector

@Composable
fun ActionRequiredSectionContent(
    state: NavController,
    actionHandler: TripViewModel,
    viewModel: CountrySelector,
    title: String,
    subtitle: String,
    actions: List<ActionRequired>,
    scrollState: (TopAppBarState) -> Unit,
    modifier: Modifier
) {
    // The arguments are positional, so their order must match MultipleActionsScreen's parameter
    // list exactly; reordering here would silently shift values between slots.
    showPrevalActions(
        state,
        actionHandler,
        viewModel,
        title,
        subtitle,
        actions,
        scrollState,
        modifier
    )
}
