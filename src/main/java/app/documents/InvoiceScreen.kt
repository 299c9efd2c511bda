package app.documents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.trips.coroutines.TripViewModel
import app.upload.UploadController
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.PrimaryButton
import core.KeystoreProvider
import countries.CountrySelector
import kotlin.jvm.internal.Ref

/** The countries a purchase can be made in, with their names. */
private val INVOICE_COUNTRIES = listOf("FR" to R.string.country_france, "BE" to R.string.country_belgium, "ES" to R.string.country_spain)

/**
 * Route "invoiceAdd/{tripId}": the files of one purchase (camera, album, PDF), its amount and
 * country, sent as one multipart purchase (addPurchase) through PrevalActionsLauncher. From the
 * activity feed's minimum amounts (secure preferences "minAmountSerialNb", "minAmountPaymentProof")
 * a purchase without serial numbers yet first opens the actions still needed; their answers wait in
 * [uploads] and [selection] for the next submit. On success both are cleared and the screen goes
 * back to the trip; a refusal shows the error dialog.
 */
@Composable
fun InvoiceScreen(
    navController: NavController,
    viewModel: TripViewModel,
    selection: CountrySelector,
    uploads: UploadController,
    tripId: String,
    onNavigate: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val documents by selection.documents.collectAsState()
    val isLoading by viewModel.deletingState.collectAsState()
    val amountState = rememberSaveable { mutableStateOf("") }
    var amount by amountState
    val showEmptyError = remember { mutableStateOf(false) }
    val showAmountError = remember { mutableStateOf(false) }
    val serialNumbers by uploads.serialNumbers.collectAsState()
    var country by rememberSaveable { mutableStateOf("FR") }
    // A new invoice starts without the serial numbers of one left unsent; coming back to this one from
    // its required actions keeps them (the saved value is restored, so this runs once per entry).
    rememberSaveable { uploads.clearUploads(); true }
    CollectPickedDocuments(selection)

    val title = stringResource(R.string.invoice_top_bar_title)
    LaunchedEffect(onNavigate) {
        onNavigate(TopAppBarState(title, {}, {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }))
    }

    ErrorDialog(
        viewModel.errorKey.value, viewModel.errorCode.value, navController,
        TripErrorCode.LOOKUP::getTitleForKey, TripErrorCode.LOOKUP::getMessageForKey, { viewModel.clearErrors() }
    )

    if (viewModel.getTripSaved()) {
        // Reset first so the next recomposition does not leave twice.
        viewModel.setTripSaved(false)
        selection.clear()
        uploads.clearUploads()
        navController.popBackStack()
    }

    Column(modifier = modifier) {
        DocumentList(navController, documents, { selection.removeDocument(it) }, DocumentType.INVOICE,
            Modifier.fillMaxWidth().weight(1f))
        if (showEmptyError.value && documents.isEmpty()) {
            Text(stringResource(R.string.emptyDocuments), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp))
        }
        Row(Modifier.padding(horizontal = 16.dp)) {
            INVOICE_COUNTRIES.forEach { (code, name) ->
                FilterChip(selected = country == code, onClick = { country = code }, label = { Text(stringResource(name)) },
                    modifier = Modifier.padding(end = 8.dp))
            }
        }
        OutlinedTextField(
            value = amount,
            onValueChange = { amount = it.filter { c -> c.isDigit() || c == '.' || c == ',' }; showAmountError.value = false },
            label = { Text(stringResource(R.string.taxfree_total_expenditure_label)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            isError = showAmountError.value,
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("amount"),
        )
        // A minimum missing from the preferences (no feed read yet) asks for nothing.
        val value = amount.replace(',', '.').toDoubleOrNull() ?: 0.0
        val prefs = KeystoreProvider.securePreferences
        val hasActions = Ref.BooleanRef().apply {
            element = serialNumbers.isEmpty() && prefs.contains("minAmountSerialNb") && value >= prefs.getInt("minAmountSerialNb", 0)
        }
        val needsPaymentProof = Ref.BooleanRef().apply {
            element = prefs.contains("minAmountPaymentProof") && value >= prefs.getInt("minAmountPaymentProof", 0)
        }
        PrimaryButton(
            onClick = PrevalActionsLauncher(
                LocalFocusManager.current, selection, hasActions, needsPaymentProof, tripId, amount, navController,
                viewModel, context, showEmptyError, amountState, showAmountError, country, uploads
            ),
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            isLoading = isLoading,
        ) { Text(stringResource(R.string.upload_documents)) }
    }
}
