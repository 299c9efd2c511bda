/*
 * Builds a lazy list content block with a header item, one row per serial number and then a footer
 * item, all drawn from the same list.
 */
package app.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.activity.ui.ActivityTripCardLambda
import com.meltenor.meltenor.screens.invoices.models.SerialNumber

fun SerialNumberListContent(
    serialNumbers: List<SerialNumber>,
    stateHolder: NavController,
    viewModel: FocusManager
): LazyListScope.() -> Unit = {
    item {
        // The header receives the navigation controller and the focus manager.
        ActivityTripCardLambda(stateHolder, viewModel)
    }
    items(serialNumbers) { serialNumber ->
        SerialNumberListComposable(
            serialNumber = serialNumber,
            serialNumbers = serialNumbers,
            repository = viewModel
        )
    }
    item {
        // The footer receives the same list as the rows.
        ContentSlotComposable(serialNumbers = serialNumbers)
    }
}
