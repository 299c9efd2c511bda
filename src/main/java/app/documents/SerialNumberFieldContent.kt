/*
 * Passes its arguments by name to InvoiceScreen, where navigator becomes coordinator, viewModel
 * becomes uploadViewModel and the scrollState callback becomes imagePath.
 */
package app.documents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

@Composable
fun SerialNumberFieldContent(
    navigator: NavController,
    repository: TripViewModel,
    viewModel: CountrySelector,
    invoiceId: String,
    scrollState: (TopAppBarState) -> Unit,
    modifier: Modifier
) {
    // The invoiceId and modifier pass through under the same names.
    InvoiceScreen(
        coordinator = navigator,
        repository = repository,
        uploadViewModel = viewModel,
        invoiceId = invoiceId,
        imagePath = scrollState,
        modifier = modifier
    )
}
