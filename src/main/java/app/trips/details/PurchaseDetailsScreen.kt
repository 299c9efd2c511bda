/*
 * Renders a purchase's detail screen in Compose, together with one status banner for the
 * purchase's outstanding required actions. showScreen locks the screen to portrait, hands a
 * top-bar state to its caller, shows the error and delete dialogs, and draws the list. showActions
 * picks the banner from purchase.actionsRequired and from getPendingActionRequired, whose entries
 * are indices into that list. A banner click either navigates by filling a route template or
 * raises a remembered flag. On the next recomposition that flag shows a dialog whose buttons call
 * viewModel.saveTrip. Both composables watch a view-model flag (hasChanges or documentDeleted),
 * clear it, and then pop the back stack.
 */
package app.trips.details

import android.net.NetworkCapabilities
import android.os.Environment
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.purchases.ActionRequired
import com.meltenor.meltenor.network.models.purchases.Purchase
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.dialog.AppDialog
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.status.TripVerificationStatus as DocumentStatus
import app.theme.ThemeColorTokens
import app.trips.TripStatusBanner.showStatusBanner
import app.trips.coroutines.TripViewModel
import app.utils.ConnectivityHolder
import countries.CountrySelector

/**
 * The banner depends on the required actions. A one-entry list whose entry is pending_verification
 * gets a fixed banner. Otherwise the number of pending indices decides: exactly one gets a banner
 * for its DocumentType, several get one combined banner, and none gets the single-pending message.
 * The dialog flags and the counter are remembered, so they keep their values across recompositions
 * of this call but start over if it leaves the composition.
 */
@Composable
fun showActions(navController: NavController, viewModel: TripViewModel, countrySelector: CountrySelector, tripId: String, purchase: Purchase) {
    // Captured here because the click and dialog lambdas run outside composition, where
    // LocalContext cannot be read. They still need a Context for saveTrip and getExternalFilesDir.
    val context = LocalContext.current
    // Bound to this composition, so the launch in the transaction-document click is cancelled if
    // showActions leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Raised by downloadActionFile when the chosen action has no file. counter then holds the
    // pending count that the dialog message formats in.
    val showPendingDialog = remember { mutableStateOf(false) }
    // Raised by the transaction-document click when no active network reports
    // NET_CAPABILITY_INTERNET. It shows the remove_succeeded strings.
    val showRemoveSucceededFlag = remember { mutableStateOf(false) }
    // Each of these four flags is raised by clicking the banner of its DocumentType. Its dialog
    // then saves the trip under the matching key: car_parts, pharmacy, professional_use or
    // tff_in_store.
    val showCarPartsDialog = remember { mutableStateOf(false) }
    val showPharmacyDialog = remember { mutableStateOf(false) }
    val showProfessionalUseDialog = remember { mutableStateOf(false) }
    val showTffInStoreDialog = remember { mutableStateOf(false) }
    // Written only by downloadActionFile, just before it raises showPendingDialog, so the dialog
    // always formats a current count.
    val counter = remember { mutableStateOf(0) }
    // When this is null nothing below renders: there is no banner, only the dialogs above.
    val actionsRequired = purchase.actionsRequired
    // The entries are positions in actionsRequired; they are turned into list indices with toInt()
    // further down.
    val pendingActionRequired = purchase.getPendingActionRequired()
    if (showPendingDialog.value) {
        // The counter is the format argument, so with 3 pending actions the message is built from
        // pending_files_message with 3.
        val textToDialog = stringResource(R.string.pending_files_message, counter.value)
        // Both buttons and dismiss only clear the flag. The cancel text is empty and back press is
        // ignored, so OK is the only way out.
        AppDialog.showStatusDialog(
            onBackPressed = NoOpActionLowerK,
            onDismiss = { showPendingDialog.value = false },
            onConfirm = { showPendingDialog.value = false },
            buttonText = stringResource(R.string.button_ok),
            buttonCancelText = "",
            textToDialog = textToDialog,
            errorMessage = stringResource(R.string.go_back_to_trip_page),
            buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.brand)
        )
    }
    if (showRemoveSucceededFlag.value) {
        // The shape is the same as the pending dialog: one OK button that clears the flag, and a
        // back press that does nothing.
        AppDialog.showStatusDialog(
            onBackPressed = NoOpActionG,
            onDismiss = { showRemoveSucceededFlag.value = false },
            onConfirm = { showRemoveSucceededFlag.value = false },
            buttonText = stringResource(R.string.button_ok),
            buttonCancelText = "",
            textToDialog = stringResource(R.string.product_description_remove_succeeded),
            errorMessage = stringResource(R.string.remove_succeeded_message),
            buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.brand)
        )
    }
    // The four removal dialogs share one layout. The header comes from its own string, the body is
    // two strings joined by a blank line, Remove is drawn in the error colour, and Cancel is drawn
    // in secondary text colour.
    if (showCarPartsDialog.value) {
        val infotext2 = stringResource(R.string.tff_car_parts_not_valid) + "\n\n" + stringResource(R.string.tff_car_parts_not_valid_2)
        val buttonRemoveText = stringResource(R.string.button_remove)
        val buttonCancelText = stringResource(R.string.button_cancel)
        val headerText = stringResource(R.string.tff_invalid_car_parts_header)
        // Each callback clears the flag before saving, so the dialog is gone on the next
        // recomposition. onDismiss saves with sendDate = true and onConfirm with sendDate = false,
        // both with no documents.
        AppDialog.showStatusDialog(onBackPressed = NoOpActionJ, onDismiss = {
            showCarPartsDialog.value = false
            viewModel.saveTrip(tripId, purchase.purchaseID, "car_parts", sendDate = true, documents = emptyList(), context = context)
        }, onConfirm = {
            showCarPartsDialog.value = false
            viewModel.saveTrip(tripId, purchase.purchaseID, "car_parts", sendDate = false, documents = emptyList(), context = context)
        }, buttonText = buttonRemoveText, buttonCancelText = buttonCancelText, textToDialog = headerText, errorMessage = infotext2,
            cancelButtonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.TextSecondary),
            buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.error))
    }
    // This is checked on every composition. Clearing the flag before popBackStack keeps a later
    // recomposition, while this screen is still composed, from popping a second time.
    if (viewModel.hasChanges.value) {
        viewModel.setHasChanges(false)
        navController.popBackStack()
    }
    // Same as the car parts dialog, but saves under the pharmacy key and uses the pharmacy body
    // strings.
    if (showPharmacyDialog.value) {
        val infotext2 = stringResource(R.string.pharmacy_no_ticket) + "\n\n" + stringResource(R.string.pharmacy_no_ticket_2)
        val buttonRemoveText = stringResource(R.string.button_remove)
        val buttonCancelText = stringResource(R.string.button_cancel)
        val headerText = stringResource(R.string.invalid_ticket_header)
        // onDismiss saves with sendDate = true and onConfirm with sendDate = false. Both clear the
        // flag first.
        AppDialog.showStatusDialog(onBackPressed = NoOpActionA, onDismiss = {
            showPharmacyDialog.value = false
            viewModel.saveTrip(tripId, purchase.purchaseID, "pharmacy", sendDate = true, documents = emptyList(), context = context)
        }, onConfirm = {
            showPharmacyDialog.value = false
            viewModel.saveTrip(tripId, purchase.purchaseID, "pharmacy", sendDate = false, documents = emptyList(), context = context)
        }, buttonText = buttonRemoveText, buttonCancelText = buttonCancelText, textToDialog = headerText, errorMessage = infotext2,
            cancelButtonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.TextSecondary),
            buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.error))
    }
    // Same as the car parts dialog, but saves under the professional_use key and uses the
    // professional-use body strings.
    if (showProfessionalUseDialog.value) {
        val infotext2 = stringResource(R.string.professional_use_no_ticket) + "\n\n" + stringResource(R.string.professional_use_no_ticket_2)
        val buttonRemoveText = stringResource(R.string.button_remove)
        val buttonCancelText = stringResource(R.string.button_cancel)
        val headerText = stringResource(R.string.invalid_ticket_header)
        // onDismiss saves with sendDate = true and onConfirm with sendDate = false. Both clear the
        // flag first.
        AppDialog.showStatusDialog(onBackPressed = NoOpActionD, onDismiss = {
            showProfessionalUseDialog.value = false
            viewModel.saveTrip(tripId, purchase.purchaseID, "professional_use", sendDate = true, documents = emptyList(), context = context)
        }, onConfirm = {
            showProfessionalUseDialog.value = false
            viewModel.saveTrip(tripId, purchase.purchaseID, "professional_use", sendDate = false, documents = emptyList(), context = context)
        }, buttonText = buttonRemoveText, buttonCancelText = buttonCancelText, textToDialog = headerText, errorMessage = infotext2,
            cancelButtonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.TextSecondary),
            buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.error))
    }
    // Same as the car parts dialog, but saves under the tff_in_store key and uses the in-store
    // body strings.
    if (showTffInStoreDialog.value) {
        val infotext2 = stringResource(R.string.ticket_tff_in_store) + "\n\n" + stringResource(R.string.ticket_in_store_2)
        val buttonRemoveText = stringResource(R.string.button_remove)
        val buttonCancelText = stringResource(R.string.button_cancel)
        val headerText = stringResource(R.string.invalid_ticket_header)
        // onDismiss saves with sendDate = true and onConfirm with sendDate = false. Both clear the
        // flag first.
        AppDialog.showStatusDialog(onBackPressed = NoOpActionLowerG, onDismiss = {
            showTffInStoreDialog.value = false
            viewModel.saveTrip(tripId, purchase.purchaseID, "tff_in_store", sendDate = true, documents = emptyList(), context = context)
        }, onConfirm = {
            showTffInStoreDialog.value = false
            viewModel.saveTrip(tripId, purchase.purchaseID, "tff_in_store", sendDate = false, documents = emptyList(), context = context)
        }, buttonText = buttonRemoveText, buttonCancelText = buttonCancelText, textToDialog = headerText, errorMessage = infotext2,
            cancelButtonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.TextSecondary),
            buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = ThemeColorTokens.error))
    }
    if (actionsRequired != null) {
        // A list holding exactly one action that is pending_verification short-circuits to a
        // banner with no button text and a no-op click. The pending-index logic below is skipped.
        // If the list has two actions, this does not apply even when both are
        // pending_verification.
        if (actionsRequired.size == 1 && actionsRequired[0].status == "pending_verification") {
            val text = stringResource(R.string.single_pending_file_message)
            showStatusBanner(text, "", DocumentStatus.PENDING_VERIFICATION, null, NoOpActionLowerJ)
            return
        }
        // With one index the banner is built per type, with more than one the banner is combined,
        // and with zero the single-pending message is shown.
        val numberOfDetails = pendingActionRequired.size
        if (numberOfDetails == 1) {
            val actionIndex1 = pendingActionRequired[0]
            // The pending index must lie inside actionsRequired. For example, index 2 needs at
            // least 3 entries, or the lookup throws.
            val actionRequired = actionsRequired[actionIndex1.toInt()]
            val statusCode = actionRequired.status
            // A status key that byKey does not recognise falls back to NONE rather than dropping
            // the banner.
            val status = DocumentStatus.byKey(statusCode) ?: DocumentStatus.NONE
            val docType = DocumentType.byKey(actionRequired.type)
            // A type key that byKey does not recognise gives null, and then no banner is shown.
            if (docType != null) {
                // These three are assigned exactly once in each branch of the when. The UNKNOWN
                // branch returns instead, so it needs no values.
                val headerText: String
                val text: String
                val onClick: () -> Unit
                // Receipt and the five ticket types share one click: empty the ztx_documents
                // folder, clear countrySelector, then open additionalDocAdd with docType.key. Car
                // parts, pharmacy, professional use and in-store open removal dialogs. Car
                // registration and car numbers navigate to their own screens.
                when (docType) {
                    DocumentType.ADDITIONAL_TRANSACTION_DOCUMENT -> {
                        headerText = stringResource(R.string.pending_verifywaiting_transactiondocument)
                        text = stringResource(R.string.pending_verifywaiting_transactiondocument_explanation)
                        // getNetworkCapabilities gives null when there is no active network. The
                        // ?. then yields null, which is not == true, so that case counts as
                        // offline.
                        onClick = {
                            val connectivityManager = ConnectivityHolder.connectivityManager
                            val networkCapability = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            if (networkCapability?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                                val uri: String
                                val documentKind: DocumentKind
                                // A PDF is preferred. When filePdf is set it is used with kind
                                // PDF; otherwise the image file is used with kind IMAGE.
                                val annotationFileUrl = actionRequired.filePdf
                                if (annotationFileUrl != null) {
                                    uri = annotationFileUrl
                                    documentKind = DocumentKind.PDF
                                } else {
                                    documentKind = DocumentKind.IMAGE
                                    // A missing image URL becomes "", which downloadActionFile
                                    // treats as nothing to open: it shows the pending dialog
                                    // instead of navigating.
                                    uri = actionRequired.file ?: ""
                                }
                                coroutineScope.launch {
                                    // The two MutableStates are passed in so that
                                    // downloadActionFile can raise the pending dialog owned by
                                    // this composable.
                                    downloadActionFile(uri, documentKind, tripId, purchase, navController, counter, showPendingDialog)
                                }
                            } else {
                                // When offline, a dialog is shown and no download is attempted.
                                showRemoveSucceededFlag.value = true
                            }
                        }
                    }
                    DocumentType.RECEIPT -> {
                        // The header text and the button text come from the upload_required
                        // strings. The click below starts the receipt upload flow.
                        headerText = stringResource(R.string.details_page_upload_required)
                        text = stringResource(R.string.details_page_upload_required_button)
                        onClick = {
                            val documentPath = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                            if (!documentPath.exists()) {
                                // Creating the folder and then deleting it recursively leaves no
                                // ztx_documents folder, so the upload starts without files from an
                                // earlier attempt.
                                documentPath.mkdirs()
                            }
                            if (!File(documentPath.toURI()).deleteRecursively()) {
                                // deleteRecursively returns false if anything could not be
                                // removed. This is only logged, and navigation still happens.
                                Log.e("Clear Cache", "Couldn't clear cache")
                            }
                            countrySelector.clear()
                            val route = "additionalDocAdd/{actionType}/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                                .replace("{actionType}", docType.key)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.CAR_PARTS -> {
                        headerText = stringResource(R.string.details_page_car_parts)
                        text = stringResource(R.string.details_page_car_parts_description)
                        // This shows no screen of its own; it raises the flag, and the car parts
                        // dialog appears on the next recomposition.
                        onClick = { showCarPartsDialog.value = true }
                    }
                    DocumentType.FLIGHT_TICKET -> {
                        // Same cleanup and navigation as RECEIPT; only the strings and docType.key
                        // in the route differ.
                        headerText = stringResource(R.string.details_page_upload_flight_ticket)
                        text = stringResource(R.string.details_page_upload_flight_ticket_button)
                        onClick = {
                            val documentPath = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                            if (!documentPath.exists()) {
                                // The folder is created and then deleted, so the flight ticket
                                // upload starts from an empty state.
                                documentPath.mkdirs()
                            }
                            if (!File(documentPath.toURI()).deleteRecursively()) {
                                Log.e("Clear Cache", "Couldn't clear cache")
                            }
                            countrySelector.clear()
                            val route = "additionalDocAdd/{actionType}/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                                .replace("{actionType}", docType.key)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.CRUISE_TICKET -> {
                        // Same cleanup and navigation as RECEIPT; only the strings and docType.key
                        // in the route differ.
                        headerText = stringResource(R.string.details_page_upload_cruise_ticket)
                        text = stringResource(R.string.details_page_upload_cruise_ticket_button)
                        onClick = {
                            val documentPath = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                            if (!documentPath.exists()) {
                                documentPath.mkdirs()
                            }
                            if (!File(documentPath.toURI()).deleteRecursively()) {
                                Log.e("Clear Cache", "Couldn't clear cache")
                            }
                            countrySelector.clear()
                            val route = "additionalDocAdd/{actionType}/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                                .replace("{actionType}", docType.key)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.TRAIN_TICKET -> {
                        // Same cleanup and navigation as RECEIPT; only the strings and docType.key
                        // in the route differ.
                        headerText = stringResource(R.string.details_page_upload_train_ticket)
                        text = stringResource(R.string.details_page_upload_train_ticket_button)
                        onClick = {
                            val documentPath = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                            if (!documentPath.exists()) {
                                documentPath.mkdirs()
                            }
                            if (!File(documentPath.toURI()).deleteRecursively()) {
                                Log.e("Clear Cache", "Couldn't clear cache")
                            }
                            countrySelector.clear()
                            val route = "additionalDocAdd/{actionType}/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                                .replace("{actionType}", docType.key)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.BUS_TICKET -> {
                        // Same cleanup and navigation as RECEIPT; only the strings and docType.key
                        // in the route differ.
                        headerText = stringResource(R.string.details_page_upload_bus_ticket)
                        text = stringResource(R.string.details_page_upload_bus_ticket_button)
                        onClick = {
                            val documentPath = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                            if (!documentPath.exists()) {
                                documentPath.mkdirs()
                            }
                            if (!File(documentPath.toURI()).deleteRecursively()) {
                                Log.e("Clear Cache", "Couldn't clear cache")
                            }
                            countrySelector.clear()
                            val route = "additionalDocAdd/{actionType}/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                                .replace("{actionType}", docType.key)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.FERRY_TICKET -> {
                        // Same cleanup and navigation as RECEIPT; only the strings and docType.key
                        // in the route differ.
                        headerText = stringResource(R.string.details_page_upload_ferry_ticket)
                        text = stringResource(R.string.details_page_upload_ferry_ticket_button)
                        onClick = {
                            val documentPath = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                            if (!documentPath.exists()) {
                                documentPath.mkdirs()
                            }
                            if (!File(documentPath.toURI()).deleteRecursively()) {
                                Log.e("Clear Cache", "Couldn't clear cache")
                            }
                            countrySelector.clear()
                            val route = "additionalDocAdd/{actionType}/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                                .replace("{actionType}", docType.key)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.TAXI_TICKET -> {
                        // Same cleanup and navigation as RECEIPT; only the strings and docType.key
                        // in the route differ.
                        headerText = stringResource(R.string.details_page_upload_taxi_ticket)
                        text = stringResource(R.string.details_page_upload_taxi_ticket_button)
                        onClick = {
                            val documentPath = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                            if (!documentPath.exists()) {
                                documentPath.mkdirs()
                            }
                            if (!File(documentPath.toURI()).deleteRecursively()) {
                                Log.e("Clear Cache", "Couldn't clear cache")
                            }
                            countrySelector.clear()
                            val route = "additionalDocAdd/{actionType}/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                                .replace("{actionType}", docType.key)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.PHARMACY -> {
                        headerText = stringResource(R.string.details_page_pharmacy)
                        text = stringResource(R.string.details_page_pharmacy_description)
                        // The pharmacy dialog appears on the next recomposition.
                        onClick = { showPharmacyDialog.value = true }
                    }
                    DocumentType.CAR_REGISTRATION_DOCUMENT -> {
                        headerText = stringResource(R.string.details_page_upload_car_registration_document)
                        text = stringResource(R.string.details_page_upload_document_button)
                        // This needs no action-type segment and does no folder cleanup. With
                        // tripId t1 and purchaseId p9 the route is productDescriptionAdd/t1/p9.
                        onClick = {
                            val route = "productDescriptionAdd/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.PROFESSIONAL_CAR_GUARANTEE -> {
                        headerText = stringResource(R.string.professional_use_on_car_guarantee_2)
                        text = stringResource(R.string.professional_use_on_car_guarantee_2_description)
                        // The professional-use dialog appears on the next recomposition.
                        onClick = { showProfessionalUseDialog.value = true }
                    }
                    DocumentType.CAR_NUMBERS -> {
                        headerText = stringResource(R.string.vehicle_type_number_decription)
                        text = stringResource(R.string.serial_number_add_description)
                        // Like the car registration route, this is filled with only the trip and
                        // purchase ids, for example serialNumberAdd/t1/p9.
                        onClick = {
                            val route = "serialNumberAdd/{tripId}/{purchaseId}"
                                .replace("{tripId}", tripId)
                                .replace("{purchaseId}", purchase.purchaseID)
                            navController.navigate(route, MarkEnabledSetter)
                        }
                    }
                    DocumentType.TFF_IN_STORE -> {
                        headerText = stringResource(R.string.ticket_in_store)
                        text = stringResource(R.string.ticket_in_store_description)
                        // The in-store dialog appears on the next recomposition.
                        onClick = { showTffInStoreDialog.value = true }
                    }
                    DocumentType.UNKNOWN -> {
                        // This leaves showActions entirely, so no banner is drawn for an UNKNOWN
                        // action.
                        return
                    }
                    else -> {
                        // Any other type still gets a banner with its status, but with empty texts
                        // and a click that does nothing.
                        headerText = ""
                        text = ""
                        onClick = NoOpActionM
                    }
                }
                // A pending_verification status replaces the type's header with the single-pending
                // message. The button text and the click stay those of the type.
                val bannerBodyText = if (status == DocumentStatus.PENDING_VERIFICATION) {
                    stringResource(R.string.single_pending_file_message)
                } else {
                    headerText
                }
                showStatusBanner(bannerBodyText, text, status, null, onClick)
            }
        } else if (numberOfDetails > 1) {
            // Collects the pending entries in the order of pendingActionRequired, using the same
            // index rule as the single case.
            val actionsRequiredTemp = ArrayList<ActionRequired>()
            for (actionIndex2 in pendingActionRequired) {
                // This is the same list that was checked for null above.
                actionsRequiredTemp.add(purchase.actionsRequired!![actionIndex2.toInt()])
            }
            // The click serialises the collected actions to a JSON array with a reflection-based
            // Moshi adapter. URLEncoder then turns / into %2F and spaces into +, so the whole
            // array fits into one route segment.
            showStatusBanner(stringResource(R.string.pending_verification), stringResource(R.string.pending_verification_banner_text), DocumentStatus.PENDING, null, onRetry = {
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                val type = Types.newParameterizedType(List::class.java, ActionRequired::class.java)
                val adapter = moshi.adapter<List<ActionRequired>>(type)
                val actionRequiredStr = adapter.nullSafe().toJson(actionsRequiredTemp)
                val encodedActionRequiredStr = URLEncoder.encode(actionRequiredStr, "utf-8")
                val route = "multipleActionsRequired/{tripId}/{purchaseId}/{actionsRequired}/{annotationFileUrl}"
                    .replace("{tripId}", tripId)
                    .replace("{purchaseId}", purchase.purchaseID)
                    .replace("{actionsRequired}", encodedActionRequiredStr)
                navController.navigate(route, MarkEnabledSetter)
            })
        } else {
            // This is reached when the list is present but has no pending indices and is not the
            // lone pending_verification case.
            val headerText = stringResource(R.string.single_pending_file_message)
            showStatusBanner(headerText, "", DocumentStatus.PENDING_VERIFICATION, null, NoOpActionE)
        }
    }
}

/**
 * Opens the annotation screen for a required action's file: the URL is encoded into one route
 * segment, with the file kind after it. An action without a file has nothing to annotate; the
 * pending-files dialog then tells how many actions are still waiting.
 */
fun downloadActionFile(
    uri: String, documentKind: DocumentKind, tripId: String, purchase: Purchase, navController: NavController,
    counter: MutableState<Int>, showPendingDialog: MutableState<Boolean>
) {
    // Nothing to open. The counter is refreshed from the purchase before the flag is raised, so
    // the dialog shows the current count.
    if (uri.isEmpty()) {
        counter.value = purchase.getPendingActionRequired().size
        showPendingDialog.value = true
        return
    }
    // Only the file URL is URL-encoded, so a value such as dir/a b.pdf becomes dir%2Fa+b.pdf in
    // one segment. The kind appears by its enum name, PDF or IMAGE.
    val route = "annotation/{fileUrl}/{fileType}/{tripId}/{purchaseId}"
        .replace("{fileUrl}", URLEncoder.encode(uri, "utf-8"))
        .replace("{fileType}", documentKind.name)
        .replace("{tripId}", tripId)
        .replace("{purchaseId}", purchase.purchaseID)
    navController.navigate(route, MarkEnabledSetter)
}

/** Holds the screen in the given orientation (1 = portrait) while composed, then restores it. */
@Composable
fun LockScreenOrientation(orientation: Int) {
    // Outside an Activity context nothing is locked and nothing needs restoring.
    val activity = LocalContext.current as? Activity ?: return
    // Keyed on orientation: a new value first runs onDispose, which restores the saved
    // orientation, and then applies the new one.
    DisposableEffect(orientation) {
        val original = activity.requestedOrientation
        // Only 1 is mapped, to the portrait constant. Any other value is passed through unchanged
        // as an ActivityInfo orientation.
        activity.requestedOrientation = if (orientation == 1) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else orientation
        onDispose { activity.requestedOrientation = original }
    }
}

/**
 * Gives "-" for null. Every % becomes a space before decoding, so URLDecoder never sees a % escape
 * and cannot throw on a malformed one. Its only effect is to turn + into a space: Shop+One gives
 * Shop One.
 */
fun decodeName(name: String?): String {
    return if (name != null) {
        val decodedName = name.replace("%", " ")
        URLDecoder.decode(decodedName, "utf-8")
    } else {
        "-"
    }
}

/**
 * Builds the purchase detail screen. The top bar goes to the caller through onTopAppBarState, the
 * error and delete dialogs are driven by view-model and local state, and the list body is drawn by
 * PurchaseDetailsScope.
 */
@Composable
fun showScreen(navController: NavController, viewModel: TripViewModel, countrySelector: CountrySelector, tripId: String, purchase: Purchase, showNavigation: Boolean, onTopAppBarState: (TopAppBarState) -> Unit, modifier: Modifier) {
    // While this screen is composed the orientation stays portrait, and it is restored when the
    // screen leaves.
    LockScreenOrientation(1)
    rememberCoroutineScope()
    val shopDetails = purchase.shop
    // Shop names are URL-decoded for display. A missing name shows as "-".
    val shopName = decodeName(shopDetails.name)
    // Both flags are handed to PendingStatusCard. showDialog is also read below to show the delete
    // confirmation.
    val showUploadMenu = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    // The actions slot builds a PendingStatusCard and invokes it. The back arrow pops the back
    // stack directly.
    val dto =
        TopAppBarState(shopName, actions = @Composable {
            PendingStatusCard(showNavigation, showUploadMenu, showDialog).invoke()
        }, navigationIcon = @Composable {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        })
    // Keyed on the callback, so the top bar is pushed again only when it changes. A dto rebuilt on
    // other recompositions is not sent.
    LaunchedEffect(onTopAppBarState) {
        onTopAppBarState(dto)
    }
    // Reads the current error key and code on each composition. The title and the message come
    // from the TripErrorCode lookup, and dismissing clears both errors in the view model.
    ErrorDialog(
        viewModel.errorKey.value,
        viewModel.errorCode.value,
        navController,
        TripErrorCode.LOOKUP::getTitleForKey,
        TripErrorCode.LOOKUP::getMessageForKey,
        onDismiss = { viewModel.clearErrors() }
    )
    // onDismiss runs PurchaseRemoveAction with showDialog. onConfirm only clears the flag, and
    // back press does nothing.
    if (showDialog.value) {
        val subheading = stringResource(R.string.delete_document_title)
        val bodyText = stringResource(R.string.delete_document_description)
        val actionRemoveText = stringResource(R.string.action_remove)
        val buttonCancelText = stringResource(R.string.action_cancel)
        AppDialog.showStatusDialog(onBackPressed = {}, onDismiss = {
            PurchaseRemoveAction(viewModel, tripId, purchase, showDialog).invoke()
        }, onConfirm = { showDialog.value = false }, buttonText = actionRemoveText, buttonCancelText = buttonCancelText, textToDialog = subheading, errorMessage = bodyText)
    }
    // The flag is cleared before popping, so the back stack is popped once per deletion even if
    // this recomposes again.
    if (viewModel.documentDeleted.value) {
        viewModel.setDocumentDeleted(false)
        navController.popBackStack()
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
            // The list content is delegated to PurchaseDetailsScope, which is invoked with this
            // LazyListScope as receiver.
            PurchaseDetailsScope(purchase, navController, viewModel, countrySelector, tripId, shopName, shopDetails).invoke(this)
    }
}
