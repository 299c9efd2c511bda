/*
 * Shows a trip's promo-code documents in a modal bottom sheet, kept in a local state that starts
 * from the passed list and is later replaced from the view model. Each recomposition checks two
 * view-model flags. When either is set, the flag is cleared and the view model's current list is
 * copied in. A pending upload message from the view model appears as a one-button dialog above the
 * sheet. Dismissing the sheet calls onBack.
 */
package app.promocodes

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dialog.ConfirmDialog
import androidx.compose.foundation.layout.Column
import androidx.navigation.NavController
import app.errors.PurchaseErrorCode
import app.theme.SheetContainerColor
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromoCodesHost(
    sheetState: SheetState,
    allDocuments: List<PromoCodeData>,
    tripViewModel: TripViewModel,
    onBack: () -> Unit,
    modifier: Modifier,
) {
    // Remembered without a key, so allDocuments is read only on the first composition; later
    // changes to the parameter are ignored, and only the flag checks below replace the list.
    var documents by remember { mutableStateOf(allDocuments) }

    val tripData = tripViewModel.tripData.value

    // Refresh the documents when new documents are uploaded
    if (tripViewModel.documentsLoading.value) {
        // The flag is cleared before the list is copied, so each time the view model raises it the
        // list is refreshed once rather than on every recomposition.
        tripViewModel.documentsLoading.value = false
        documents = tripViewModel.allDocuments.value
    }

    // Refresh the documents when a document is refused and deleted from the documents list
    if (tripViewModel.hasChanges.value) {
        tripViewModel.hasChanges.value = false
        documents = tripViewModel.allDocuments.value
    }

    // The dialog stays up as long as pendingMessage is non-null; only the confirm button clears
    // it, because onDismissRequest is empty and back or outside taps do nothing.
    tripViewModel.pendingMessage.value?.let { message ->

        val customMessage = stringResource(
            PurchaseErrorCode.LOOKUP.titleResIdOf(
                message
            )
        )
        val messageTitle = stringResource(R.string.pending_document_validation)
        val messageOk = stringResource(R.string.ok)

        // Show upload message error
        ConfirmDialog(
            onDismissRequest = {},
            onConfirm = { tripViewModel.dismissPendingMessage() },
            onDismiss = {},
            confirmText = messageOk,
            dismissText = null,
            title = messageTitle,
            message = customMessage,
        )
    }

    ModalBottomSheet(
        onDismissRequest = onBack,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = SheetContainerColor,
    ) {
        // Reads the codes through a state, so a change from the view model recomposes the list.
        val promoCodes = remember { mutableStateOf(documents) }
        // The state is reassigned on every recomposition of the sheet so that it follows
        // documents, which the remember on the line above would otherwise freeze.
        promoCodes.value = documents
        Column { with(PromoCodesContent(promoCodes, tripData, tripViewModel)) { invoke() } }
    }
}
