/*
 * Shows one trip's pending or refused documents and lets the user delete them one at a time.
 * tripDetailScreen copies the documents once into a snapshot list, composes the page matching
 * documentType, pushes a top bar with a back arrow to its host and wires the view model's error
 * state to an error dialog. A page remembers the document picked from a row's menu, asks for
 * confirmation and calls the view model's delete. Once documentDeleted turns true, the page clears
 * that flag and removes the picked document from the shared list.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import app.dialog.ConfirmDialog as ConfirmationDialog
import app.errors.ErrorDialog as ApiErrorDialog
import app.errors.TripErrorCode
import app.ui.common.CountLabel
import app.utils.Formatters.formatDate
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument

@Composable
fun tripDetailScreen(navController: NavController, documentType: TripDocumentType, tripId: String, documents: List<Any>?, viewModel: TripViewModel, isLoading: Boolean, topAppBarHost: (TopAppBarState) -> Unit, modifier: Modifier = Modifier) {
    // Cópia local dos documentos, para que as páginas possam remover itens
    val documentList = remember { mutableStateListOf<Any>() }
    // Keyed on Unit, the copy runs once after the screen enters composition, so the first frame is
    // empty and later changes to documents are not copied.
    LaunchedEffect(Unit) {
        documentList.addAll(documents.orEmpty())
    }

    // Working out the title also composes the matching page; any other documentType composes no
    // page and gives an empty title.
    val title = when (documentType) {
        TripDocumentType.PENDING -> {
            val pendingTitle = stringResource(2131886562)
            // The cast is unchecked at runtime, so the list must hold only PendingTripDocument
            // items when the type is PENDING.
            pendingTripsPage(navController, tripId, viewModel, isLoading, documentList as MutableList<PendingTripDocument>)
            pendingTitle
        }
        TripDocumentType.REFUSED -> {
            val refusedTitle = stringResource(2131886563)
            refusedTripsPage(navController, tripId, viewModel, isLoading, documentList as MutableList<RefusedTripDocument>)
            refusedTitle
        }
        else -> ""
    }

    // The third argument holds the back arrow, which pops one entry off the back stack.
    val topAppBarState = TopAppBarState(
        title,
        {},
        {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )

    // Keyed on the host, so a TopAppBarState rebuilt on a later recomposition is not pushed again.
    LaunchedEffect(topAppBarHost) {
        topAppBarHost(topAppBarState)
    }

    // Takes the error key and code along with lookups for a key's title and message; the trailing
    // lambda clears the error in the view model.
    ApiErrorDialog(
        viewModel.errorKey.value,
        viewModel.errorCode.value,
        navController,
        TripErrorCode.LOOKUP::getTitleForKey,
        TripErrorCode.LOOKUP::getMessageForKey
    ) { viewModel.clearError() }
}

@Composable
fun tripStatusBanner(backgroundColor: Color, textColor: Color, text: String, modifier: Modifier = Modifier) {
    // A full-width strip in backgroundColor; the text is padded 16dp sideways and 20dp vertically.
    Row(
        modifier = modifier.fillMaxWidth().background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp).fillMaxWidth(),
            color = textColor,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun pendingTripsPage(navController: NavController, tripId: String, viewModel: TripViewModel, isLoading: Boolean, documents: MutableList<PendingTripDocument>, modifier: Modifier = Modifier) {
    // Remembered in the page so the removal after confirmation targets the document picked here.
    var selectedDocument by remember { mutableStateOf<PendingTripDocument?>(null) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Remove da lista o documento selecionado quando o ViewModel confirma a exclusão
    if (viewModel.documentDeleted.value) {
        // Clearing the flag first stops a later recomposition from removing again; remove drops
        // only the first element equal to the pick, and a null pick matches nothing.
        viewModel.setDocumentDeleted(false)
        documents.remove(selectedDocument)
    }

    if (showDeleteDialog) {
        // Dismissal requests do nothing, so only the buttons close the dialog; confirming closes
        // it, then deletes only if a document is selected.
        ConfirmationDialog(
            onDismissRequest = {},
            title = stringResource(2131886674),
            message = stringResource(2131886673),
            confirmText = stringResource(2131886120),
            dismissText = stringResource(2131886117),
            onConfirm = {
                showDeleteDialog = false
                selectedDocument?.let { viewModel.deletePendingDocument(tripId, it) }
            },
            onDismiss = { showDeleteDialog = false }
        )
    }

    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // While isLoading is true, rows get enabled false and show no delete menu.
        items(documents) { document ->
            PendingTripDocumentItem(
                document = document,
                navController = navController,
                enabled = !isLoading,
                onDelete = {
                    selectedDocument = document
                    showDeleteDialog = true
                }
            )
        }
    }
}

@Composable
fun refusedTripsPage(navController: NavController, tripId: String, viewModel: TripViewModel, isLoading: Boolean, documents: MutableList<RefusedTripDocument>, modifier: Modifier = Modifier) {
    var selectedDocument by remember { mutableStateOf<RefusedTripDocument?>(null) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Remove da lista o documento selecionado quando o ViewModel confirma a exclusão
    if (viewModel.documentDeleted.value) {
        viewModel.setDocumentDeleted(false)
        documents.remove(selectedDocument)
    }

    if (showDeleteDialog) {
        ConfirmationDialog(
            onDismissRequest = {},
            title = stringResource(2131886674),
            message = stringResource(2131886673),
            confirmText = stringResource(2131886120),
            dismissText = stringResource(2131886117),
            onConfirm = {
                showDeleteDialog = false
                selectedDocument?.let { viewModel.deleteRefusedDocument(tripId, it) }
            },
            onDismiss = { showDeleteDialog = false }
        )
    }

    LazyColumn(modifier = modifier.fillMaxWidth()) {
        items(documents) { document ->
            RefusedTripDocumentItem(
                document = document,
                navController = navController,
                enabled = !isLoading,
                onDelete = {
                    selectedDocument = document
                    showDeleteDialog = true
                }
            )
        }
    }
}

/**
 * One pending document: its file count and date (a tap opens its files); unless read-only, a menu
 * whose entry asks to delete it.
 */
@Composable
fun PendingTripDocumentItem(document: PendingTripDocument, navController: NavController, enabled: Boolean, onDelete: () -> Unit) {
    // These states are handed to PendingTripSection with the document; chosen starts as this row's
    // document and isn't reset if a later composition passes another one.
    val menuOpen = remember { mutableStateOf(false) }
    val chosen = remember { mutableStateOf(document) }
    val deleteAsked = remember { mutableStateOf(false) }
    // The menu entry raises the flag; it is cleared before asking, so one choice asks once.
    if (deleteAsked.value) {
        deleteAsked.value = false
        onDelete()
    }
    // With enabled false, trailing is null, so the row draws no menu that could raise deleteAsked.
    CountLabel(
        document.files.size,
        formatDate(date = document.created),
        OpenDocumentsAction(document, navController),
        trailing = if (enabled) { { PendingTripSection(menuOpen, document, chosen, deleteAsked) } } else null
    )
}

/** The refused twin of PendingTripDocumentItem. */
@Composable
fun RefusedTripDocumentItem(document: RefusedTripDocument, navController: NavController, enabled: Boolean, onDelete: () -> Unit) {
    val menuOpen = remember { mutableStateOf(false) }
    // Unlike the pending row, chosen starts as null.
    val chosen = remember { mutableStateOf<RefusedTripDocument?>(null) }
    val deleteAsked = remember { mutableStateOf(false) }
    if (deleteAsked.value) {
        deleteAsked.value = false
        onDelete()
    }
    // Tapping opens files through OpenDocumentsViewer here, where the pending row uses
    // OpenDocumentsAction.
    CountLabel(
        document.files.size,
        formatDate(date = document.created),
        OpenDocumentsViewer(document, navController),
        trailing = if (enabled) { { RefusedTripScreenContent(menuOpen, document, chosen, deleteAsked) } } else null
    )
}
