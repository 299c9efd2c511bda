/*
 * Lists travel documents, lets the user delete one after a confirmation, and leads to the type
 * chooser to add another. The route's list is copied into ProfileViewModel.travelDocuments, and
 * the rows read that state, not the argument. A deletion's success reaches this screen as a view
 * model flag that composition consumes. documentTypeName is internal and gives the type label for
 * each row.
 */
package app.travel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.account.MessageKeyResolver
import app.account.TitleKeyResolver
import app.dialog.ConfirmDialog
import app.errors.ErrorDialog
import app.intercom.ui.EndChatButton
import app.profile.ProfileViewModel
import app.profile.deleteTravelDocument
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.TravelDocumentData
import com.meltenor.meltenor.screens.common.components.AppButton
import kotlinx.coroutines.launch

/**
 * The travel documents list (route "travelDocuments/{travelDocuments}"): the documents handed in by
 * the route, each with its delete action, and the add button that opens the type chooser (at most
 * five documents). A deletion is confirmed first; once the server accepts it the profile is fetched
 * again, which refreshes the list.
 */
@Composable
fun NavController.showTravelDocuments(
    documents: List<TravelDocumentData>,
    trip: ProfileViewModel,
    sessionState: (TopAppBarState) -> Unit,
) {
    val navController = this
    val title = stringResource(R.string.travel_documents)
    LaunchedEffect(sessionState) {
        sessionState(TopAppBarState(title = title, navigationIcon = { EndChatButton(navController) }))
    }
    // Keyed on the argument, so the view model list is overwritten only when the route delivers a
    // different list, not on each recomposition.
    LaunchedEffect(documents) { trip.travelDocuments.value = documents }
    ErrorDialog(
        trip.getErrorMessage(), trip.getStatusCode(), navController,
        TitleKeyResolver, MessageKeyResolver, { trip.clearErrors() },
    )

    // deleteTravelDocument reports success through webKycSubmitted.
    val deleted = trip.webKycSubmitted
    // Reset before fetching, so one success triggers exactly one profile fetch.
    if (deleted.value) {
        deleted.value = false
        trip.fetchProfile()
    }
    // Holds the document waiting for confirmation; null means no dialog is shown.
    val toDelete = remember { mutableStateOf<TravelDocumentData?>(null) }
    // The holder is cleared before the delete is launched, so the dialog closes at once while the
    // request runs in the view model's scope.
    toDelete.value?.let { document ->
        ConfirmDialog(
            onConfirm = {
                toDelete.value = null
                trip.viewModelScope.launch { trip.deleteTravelDocument(document.documentID) }
            },
            onDismiss = { toDelete.value = null },
            confirmText = stringResource(R.string.delete),
            dismissText = stringResource(R.string.cancel),
            title = stringResource(R.string.delete_document_title),
            message = stringResource(R.string.delete_document_description),
        )
    }
    // Reuses the photo-limit title and description, formatted with 5, as the message for a full
    // document list.
    val maxReached = remember { mutableStateOf(false) }
    if (maxReached.value) {
        ConfirmDialog(
            onConfirm = { maxReached.value = false },
            onDismiss = { maxReached.value = false },
            confirmText = stringResource(R.string.close),
            title = stringResource(R.string.error_invalid_number_of_photos_title),
            message = stringResource(R.string.error_invalid_number_of_photos_description).format(5),
        )
    }

    // Read from view model state, so the list shows the latest profile fetch rather than the route
    // argument.
    val list = trip.travelDocuments.value
    Column(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            items(list) { document -> TravelDocumentRow(document) { toDelete.value = document } }
        }
        // With five or more documents the button only opens the limit dialog; with four or fewer
        // it opens the type chooser.
        AppButton(
            onClick = {
                if (list.size >= 5) maxReached.value = true else navController.navigate("travelDocumentsType")
            },
            modifier = Modifier.fillMaxWidth().padding(24.dp),
        ) { Text(stringResource(R.string.documents_add_document)) }
    }
}

/** One document: its type, number, status and expiry, and a delete button (not while pending). */
@Composable
private fun TravelDocumentRow(document: TravelDocumentData, onDelete: () -> Unit) {
    // Maps the server status to a label. "declined" and "rejected" both read as rejected, and any
    // other value, including null or "pending", shows as verifying.
    val status = when (document.status) {
        "approved" -> R.string.documents_status_approved
        "declined", "rejected" -> R.string.documents_status_rejected
        "incomplete" -> R.string.documents_status_incomplete
        else -> R.string.documents_status_verifying
    }
    Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(documentTypeName(document.type), color = ThemeColorTokens.primaryText, style = MaterialTheme.typography.bodyLarge)
            // listOfNotNull drops a missing number or expiry, so the line reads "number · status ·
            // expiry" or, when both are absent, just the status.
            Text(
                listOfNotNull(document.identifier, stringResource(status), document.dateOfExpiry).joinToString(" · "),
                color = ThemeColorTokens.textSecondary, style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Pending documents get no delete button; every other status does, null included.
        if (document.status != "pending") {
            IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.delete)) }
        }
    }
}

/**
 * "residence_permit" and "zemis" share one label, and an unknown or null type shows the generic
 * other label.
 */
@Composable
internal fun documentTypeName(type: String?): String = stringResource(
    when (type) {
        "passport" -> R.string.passport_title
        "id_card" -> R.string.id_card_title
        "residence_permit", "zemis" -> R.string.residence_permit
        "consular_card" -> R.string.consular_card
        else -> R.string.document_other
    }
)
