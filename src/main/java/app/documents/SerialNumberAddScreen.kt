package app.documents

import android.annotation.SuppressLint
import app.errors.ErrorDialog
import app.errors.TripErrorLookup
import app.theme.ThemeColorTokens
import app.trips.coroutines.TripViewModel
import app.documents.CountrySelector
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import android.net.Uri
import android.os.Environment
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.PrimaryButton
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.io.File

/**
 * Screen for attaching files to one purchase. The text above the list depends on documentType, and
 * the button uploads whatever documents holds at the time of the tap.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun SerialNumberAddScreen(
    navController: NavController,
    viewModel: TripViewModel,
    selectedCountryViewModel: CountrySelector,
    title: String,
    documentName: String,
    documentType: String,
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val documents by selectedCountryViewModel.displayedDocuments.collectAsState()
    val isLoading by viewModel.isLoading.asStateFlow().collectAsState()
    // With initial = false, the directory scan below cannot run before the flow first emits.
    val hasAllPurchases by selectedCountryViewModel.hasAllPurchases.collectAsState(initial = false)

    // Observe the pending document uri
    val pending by selectedCountryViewModel.pendingDocuments.collectAsState()
    val uploadedFiles = selectedCountryViewModel.allDocuments

    // This runs on every recomposition while the flag is true, so the file is added behind a
    // duplicate check and saveTripDates is called on each such pass.
    if (hasAllPurchases) {
            // 1. Target directory
            val directory = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "ztx_documents"
            )

            // 2. Ensure directory exists
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // 3. Grab a file from the directory (here: the first it finds)
            val uriPdfFromDocuments = Uri.fromFile(
                File(directory.toURI())
                    .listFiles()
                    .first()
            )

        // The contains check keeps repeated passes from growing the list. For example, a second
        // pass with the same file leaves a one-item list at one item.
        uploadedFiles.update { list -> if (list.contains(uriPdfFromDocuments)) list else list + uriPdfFromDocuments }
        selectedCountryViewModel.saveTripDates()

    }

    // Adopt the pending uri once, then clear it
    val uri = pending
    // An empty uri string is treated like null and skipped. When a uri is taken, any earlier
    // upload error is cleared.
    if (uri != null && uri.toString().isNotEmpty()) {
        // The same duplicate guard applies here, so repeated passes with the same pending uri add
        // it only once.
        uploadedFiles.update { list -> if (list.contains(uri)) list else list + uri }
        selectedCountryViewModel.uploadError.value = null
    }


    val viewModelState = TopAppBarState(
        stringResource(R.string.nav_title_add_doc),
        InvoiceScreenComposables.placeholderContent,
        {
            // Back navigation is disabled while an upload is in progress.
            IconButton(onClick = { navController.popBackStack() }, enabled = !isLoading) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )

    // Keyed on the callback only, so the state is handed over once per callback instance rather
    // than on every recomposition.
    LaunchedEffect(onTopAppBarStateChange) {
        onTopAppBarStateChange(viewModelState)
    }


    ErrorDialog(
        errorMessage = viewModel.errorMessage,
        statusCode = viewModel.getStatusCode(),
        navController = navController,
        titleForKey = TripErrorLookup.Companion::getTitleForKey,
        messageForKey = TripErrorLookup.Companion::getMessageForKey,
        clearErrors = { viewModel.clearErrors() }
    )
    // The flag is reset first so the next recomposition does not repeat the cache clear and the
    // navigation.
    if (viewModel.getDeleteSucceeded()){
        viewModel.setDeleteSucceeded(false)
        selectedCountryViewModel.clearCache()
        // Pop back until the trip details screen is on top
        while (navController.currentBackStackEntry != null) {
            val route = navController.currentBackStackEntry?.destination?.route
            if (route != null) {
                if (route.startsWith("tripDetails")) {
                    break
                }
                navController.popBackStack()
            }
        }
    }

    var cardContent = ""
    // documentName is matched against purchaseID across the purchase map. The key of the first
    // entry holding that purchase is taken as the country code.
    if (documentType=="blank_billing_address"){
        // Find country code for this purchase
        val countsToPack = viewModel.getPurchases()
        val countryCode = countsToPack?.entries?.firstOrNull { (_, purchases) ->
            purchases.any { it.purchaseID == documentName }
        }?.key
        // An unknown or unmatched country gives an empty address, which is still passed into the
        // resource below.
        val address = when (countryCode) {
            "BE" -> {
                """
                Sample Refunds
                Rue Exemple, 1
                1000 BRUXELLES
                BE0000 000 000
                """.trimIndent()
            }
            "ES" -> {
                """
                Sample Refunds
                Calle Ejemplo, 1
                28000 MADRID
                N0000000X
                """.trimIndent()
            }
            "FR" -> {
                """
                Sample Refunds
                1 rue Exemple
                75000 PARIS
                """.trimIndent()
            }
            else -> {"" }
        }
        cardContent = stringResource(R.string.serial_number_blank_billing_address, address)
    }
    else{
        // Any other documentType shows empty text.
        cardContent = when (documentType) {
            "order_confirmation" -> stringResource(R.string.serial_number_invoice)
            "payment_proof" -> stringResource(R.string.serial_number_bank_statement)
            "four_edges" -> stringResource(R.string.serial_number_four_edges_photo)
            "page_missing" -> stringResource(R.string.serial_number_page_missing_photo)
            "original_document" -> stringResource(R.string.serial_number_original)
            "original_pdf" -> stringResource(R.string.serial_number_original_pdf)
            else -> {""}
        }
    }

    Column(modifier = modifier) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 26.dp),
            text = cardContent,
            color = ThemeColorTokens.backgroundCommon,
            style = MaterialTheme.typography.bodyLarge
        )

        // weight(1f) gives the list the space between the text and the button. Removing an item
        // goes through the view model, not this list.
        UploadedDocumentsList(
            navController = navController,
            uploadedFiles = documents,
            actionHandler = { documentUri -> selectedCountryViewModel.removeDocument(documentUri) },
            screenState = InvoiceScreenState.INVOICE,
            modifier = Modifier.fillMaxWidth().weight(1f),
            documentType = documentType
        )

        // Sends the current documents together with title, name and type, and isLoading shows
        // progress on the button.
        PrimaryButton(
            onClick = {
                viewModel.uploadDocuments(
                    context,
                    navController,
                    title,
                    documentName,
                    documentType,
                    documents
                )
            },
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            isLoading = isLoading,
            content = InvoiceScreenComposables.titleContent
        )
    }
}
