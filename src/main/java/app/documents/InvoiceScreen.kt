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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.addPurchase
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.PrimaryButton
import countries.CountrySelector
import kotlinx.coroutines.launch

/** The countries a purchase can be made in, with their names. */
private val INVOICE_COUNTRIES = listOf("FR" to R.string.country_france, "BE" to R.string.country_belgium, "ES" to R.string.country_spain)

/**
 * Route "invoiceAdd/{tripId}": the files of one purchase (camera, album, PDF), its amount and
 * country, sent as one multipart purchase (addPurchase). On success the selection is cleared and
 * the screen goes back to the trip; a refusal shows the error dialog.
 */
@Composable
fun InvoiceScreen(
    navController: NavController,
    viewModel: TripViewModel,
    selection: CountrySelector,
    tripId: String,
    onNavigate: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val documents by selection.documents.collectAsState()
    val isLoading by viewModel.deletingState.collectAsState()
    var amount by rememberSaveable { mutableStateOf("") }
    var country by rememberSaveable { mutableStateOf("FR") }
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
        navController.popBackStack()
    }

    Column(modifier = modifier) {
        DocumentList(navController, documents, { selection.removeDocument(it) }, DocumentType.INVOICE,
            Modifier.fillMaxWidth().weight(1f))
        Row(Modifier.padding(horizontal = 16.dp)) {
            INVOICE_COUNTRIES.forEach { (code, name) ->
                FilterChip(selected = country == code, onClick = { country = code }, label = { Text(stringResource(name)) },
                    modifier = Modifier.padding(end = 8.dp))
            }
        }
        OutlinedTextField(
            value = amount,
            onValueChange = { amount = it.filter { c -> c.isDigit() || c == '.' || c == ',' } },
            label = { Text(stringResource(R.string.taxfree_total_expenditure_label)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("amount"),
        )
        PrimaryButton(
            onClick = {
                viewModel.viewModelScope.launch {
                    addPurchase(viewModel, country, amount, documents, null, tripId, context)
                }
            },
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            isLoading = isLoading,
            enabled = documents.isNotEmpty(),
        ) { Text(stringResource(R.string.upload_documents)) }
    }
}
