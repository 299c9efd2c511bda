/*
 * Composes the screen where documents are attached to a purchase: it reads the selected documents
 * from the CountrySelector and a busy flag from TripViewModel, publishes a top bar whose back
 * arrow is disabled while busy, and shows trip errors in a dialog. An instruction text is chosen
 * from documentType, followed by the document list and a button that either pops back or calls
 * saveTrip. When the view model reports hasChanges, the flag is reset, the selector cache is
 * cleared and the back stack is unwound toward the trip details route.
 */
package app.documents

import android.annotation.SuppressLint
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.theme.ThemeColorTokens
import app.trips.coroutines.TripViewModel
import countries.CountrySelector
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
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.PrimaryButton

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
    // deletingState serves as the busy flag here: it disables the back arrow and puts the primary
    // button into its loading state.
    val isLoading by viewModel.deletingState.collectAsState()
    // What the camera, the pickers or a share left is added once to the selection.
    CollectPickedDocuments(selectedCountryViewModel)

    val viewModelState = TopAppBarState(
        stringResource(R.string.nav_title_add_doc),
        {},
        {
            IconButton(onClick = { navController.popBackStack() }, enabled = !isLoading) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )

    // Keyed on the callback only, so a TopAppBarState rebuilt on a later recomposition is not
    // republished unless the callback itself changes.
    LaunchedEffect(onTopAppBarStateChange) {
        onTopAppBarStateChange(viewModelState)
    }


    // Both the title and message lookups resolve keys through TripErrorCode.LOOKUP, and the
    // dismiss lambda clears the errors held in the view model.
    ErrorDialog(
        viewModel.errorKey.value, viewModel.errorCode.value, navController,
        TripErrorCode.LOOKUP::getTitleForKey, TripErrorCode.LOOKUP::getMessageForKey, { viewModel.clearErrors() }
    )
    // This runs during composition rather than inside an effect, so the flag is reset first;
    // otherwise the next recomposition would repeat the cache clearing and popping.
    if (viewModel.hasChanges.value){
        viewModel.setHasChanges(false)
        selectedCountryViewModel.clearCache()
        // Pop back until the trip details screen is on top
        while (navController.currentBackStackEntry != null) {
            // Each pass inspects the top entry: a route starting with tripDetails ends the loop,
            // and any other route is popped.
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
    // For blank_billing_address, documentName is treated as a purchase ID, and the country of that
    // purchase chooses the address that is inserted into the instruction text.
    if (documentType=="blank_billing_address"){
        // Find country code for this purchase
        val countsToPack = viewModel.getPurchases()
        // Scans the purchases map entry by entry and takes the key of the first entry whose list
        // holds a purchase with this ID; a null map or no match leaves countryCode null.
        val countryCode = countsToPack?.entries?.firstOrNull { (_, purchases) ->
            purchases.any { it.purchaseID == documentName }
        }?.key
        // A null or unlisted country code falls to the else branch; trimIndent strips the shared
        // leading indent so each address line starts at column zero.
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
        // Any documentType not listed here, including an unrecognised one, gets empty instruction
        // text.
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

        // Removal is delegated to the selector by document URI, and weight(1f) gives the list the
        // remaining height so the button stays at the bottom.
        DocumentList(
            navController = navController,
            documents = documents,
            onRemove = { documentUri -> selectedCountryViewModel.removeDocument(documentUri) },
            type = InvoiceScreenState.INVOICE,
            modifier = Modifier.fillMaxWidth().weight(1f),
            documentType = documentType
        )

        // The button label comes from InvoiceScreenComposables.titleContent, and isLoading
        // switches the button into its loading state while deletingState is set.
        PrimaryButton(
            onClick = {
                // Without a purchase yet ("additionalDocAdd/{actionType}") the files stay in the
                // selection for the purchase being prepared, as the serial-number screen does.
                if (title.isEmpty() || documentName.isEmpty()) navController.popBackStack()
                else viewModel.saveTrip(title, documentName, documentType, documents = documents, context = context)
            },
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            isLoading = isLoading,
            content = InvoiceScreenComposables.titleContent
        )
    }
}
