/*
 * Collects and submits one travel document in a single composable whose state lives in Compose
 * holders. Typed fields are kept in rememberSaveable, dialog flags in plain remember, and photos
 * in the shared CountrySelector, so the separate picker screens can add to it. The chosen country
 * comes back from the country screen through the saved-state key "selectedCountryCode". Success
 * and errors arrive as ProfileViewModel state that is read during composition. For that reason the
 * navigation after success runs from the composable's body as soon as the flag turns true.
 */
package app.travel

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.camera2.observeSavedStateValue
import app.dialog.ConfirmDialog
import app.documents.CollectPickedDocuments
import app.documents.TravelDocumentCategory
import app.errors.ErrorDialog
import app.errors.KycErrorCode
import app.imagecard.AddButton
import app.intercom.ui.EndChatButton
import app.profile.ProfileViewModel
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.TravelDocumentData
import com.meltenor.meltenor.screens.common.components.AppButton
import com.meltenor.meltenor.screens.common.components.TextInputField
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import countries.CountrySelector
import java.net.URLEncoder
import java.util.Locale

/**
 * The add-travel-document form (route "TravelDocumentsAddType/{type}?issuingCountryCode=…"): number,
 * expiry, issuing country (fixed when the route gives one, Switzerland for ZEMIS) and up to five
 * photos, which the camera, photo album and document picker screens collect in the shared
 * CountrySelector. Submit sends one multipart request (SubmitFormAction → AddTravelDocumentTask);
 * on success the selection is cleared and the list (or, while documents are still missing, the
 * required-documents screen) opens.
 */
@Composable
fun DocumentDetailsContent(
    store: NavController,
    trip: ProfileViewModel,
    repository: CountrySelector,
    type: String,
    sessionState: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
    issuingCountryCode: String? = null,
) {
    // A type string that is missing from TravelDocumentCategory.map falls back to OTHER, so an
    // unknown route argument still opens a form.
    val category = TravelDocumentCategory.map[type] ?: TravelDocumentCategory.OTHER
    // ZEMIS forces "CH" whatever the route says. Otherwise an empty issuingCountryCode counts as
    // absent, so fixedCountry is null and the country field stays tappable.
    val fixedCountry = if (category == TravelDocumentCategory.ZEMIS) "CH" else issuingCountryCode?.takeIf { it.isNotEmpty() }
    val title = stringResource(R.string.travel_document_title_default)
    // Keyed on the callback, so the top bar is set when the screen enters and again only if a
    // different callback arrives.
    LaunchedEffect(sessionState) {
        sessionState(TopAppBarState(title = title, navigationIcon = { EndChatButton(store) }))
    }
    // Shows the view model's pending error with KYC-specific title and message lookups; dismissing
    // the dialog clears the errors.
    ErrorDialog(
        trip.getErrorMessage(), trip.getStatusCode(), store,
        KycErrorCode.LOOKUP::getTitleForKey, KycErrorCode.LOOKUP::getMessageForKey, { trip.clearErrors() },
    )

    val context = LocalContext.current
    // Number, expiry and country are saveable and survive recreation. The error and dialog flags
    // below use plain remember and reset.
    val number = rememberSaveable { mutableStateOf("") }
    val numberError = remember { mutableStateOf(false) }
    val expiry = rememberSaveable { mutableStateOf("") }
    // Starts from the fixed country or from an empty string; the observer below overwrites it with
    // the code the country screen returns.
    val country = rememberSaveable { mutableStateOf(fixedCountry.orEmpty()) }
    observeSavedStateValue<String>(store, "selectedCountryCode") { country.value = it }
    // The photos are read from the shared selector rather than kept here, so images added on the
    // camera, album or picker screens show up when the user returns.
    val photos = repository.documents.collectAsState()
    CollectPickedDocuments(repository)
    // SubmitFormAction reads the photos at click time.
    val photoList = remember { mutableStateOf(emptyList<Uri>()) }
    // Assigned again on every recomposition, so the holder handed to SubmitFormAction follows the
    // selector's latest value.
    photoList.value = photos.value
    val missingPhotos = remember { mutableStateOf(false) }
    val maxPhotos = remember { mutableStateOf(false) }
    val sourceMenu = remember { mutableStateOf(false) }
    // The view model's loading flag; it drives the save button's spinner.
    val saving = trip.caSurveyLoading.collectAsState()

    // AddTravelDocumentTask reports success through webKycFetched.
    val added = trip.webKycFetched
    // Runs during composition. The flag is reset at once, so one success triggers the navigation
    // below only once.
    if (added.value) {
        added.value = false
        // Empties the picked photos, so the next form starts without them.
        repository.clear()
        // Serialises the view model's current document list to JSON so that it can travel in the
        // route.
        val listType = Types.newParameterizedType(List::class.java, TravelDocumentData::class.java)
        val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<List<TravelDocumentData>>(listType).lenient().toJson(trip.travelDocuments.value)
        // The required-documents route is chosen while the profile still reports missing
        // documents. Otherwise the URL-encoded JSON replaces the list route's placeholder.
        val route = if (trip.getProfileData()?.areTravelDocumentsMissing() == true) {
            "travelDocumentsRequired/{travelDocuments}"
        } else {
            "travelDocuments/{travelDocuments}".replace("{travelDocuments}", URLEncoder.encode(json, "utf-8"))
        }
        // Removes the destinations above "account" from the back stack, so back from the target
        // returns to account. launchSingleTop reuses the target if it is already on top.
        store.navigate(route) {
            popUpTo("account")
            launchSingleTop = true
        }
    }
    // One dialog serves both flags. When both are set, maxPhotos decides the title and message
    // (the limit is formatted as 5), and either button clears both flags.
    if (missingPhotos.value || maxPhotos.value) {
        ConfirmDialog(
            onConfirm = { missingPhotos.value = false; maxPhotos.value = false },
            onDismiss = { missingPhotos.value = false; maxPhotos.value = false },
            confirmText = stringResource(R.string.close),
            title = stringResource(if (maxPhotos.value) R.string.error_invalid_number_of_photos_title else R.string.travel_document_missing_fields_title),
            message = if (maxPhotos.value) stringResource(R.string.error_invalid_number_of_photos_description).format(5)
            else stringResource(R.string.travel_document_missing_fields_message),
        )
    }

    // Built again on each recomposition and given the state holders, not their values, so the
    // action sees what the fields hold at the moment it runs.
    val submit = SubmitFormAction(category, trip, category.type, context, number, numberError, country, expiry, photoList)
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(
            stringResource(R.string.travel_document_details_header),
            Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            color = ThemeColorTokens.textSecondary,
        )
        // Typing clears the error flag that a failed submit set on the number.
        TextInputField.Content(
            value = number.value,
            label = stringResource(R.string.travel_document_number_label),
            onValueChange = { number.value = it; numberError.value = false },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).testTag("documentNumber"),
            isError = numberError.value,
        )
        TextInputField.Content(
            value = expiry.value,
            label = stringResource(R.string.travel_document_expiry_label),
            onValueChange = { expiry.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).testTag("expiry"),
        )
        Box(Modifier.fillMaxWidth()) {
            // Shows the country's display name in the device language, built from the stored code.
            // The field is disabled and read-only, and the box drawn over it takes the taps.
            TextInputField.Content(
                value = country.value.takeIf { it.isNotEmpty() }?.let { Locale("", it).displayCountry }.orEmpty(),
                label = stringResource(R.string.travel_document_issuing_country_label),
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                enabled = false,
                readOnly = true,
            )
            // Clickable only when no country is fixed, so neither the ZEMIS country nor a country
            // given by the route can be changed. The pick comes back through
            // "selectedCountryCode".
            Box(Modifier.matchParentSize().clickable(enabled = fixedCountry == null) { store.navigate("countries/nationality") })
        }
        Text(
            stringResource(R.string.travel_document_photos_header),
            Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            color = ThemeColorTokens.textSecondary,
        )
        // Only the ID card category adds this extra hint above the photos.
        if (category == TravelDocumentCategory.ID_CARD) {
            Text(
                stringResource(R.string.travel_document_id_card_hint),
                Modifier.padding(horizontal = 24.dp),
                color = ThemeColorTokens.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Each picked photo is listed by the last segment of its URI. Removal goes through the
        // selector, so the list recomposes from that selector's flow.
        photos.value.forEach { uri ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(uri.lastPathSegment.orEmpty(), Modifier.weight(1f), color = ThemeColorTokens.primaryText)
                IconButton(onClick = { repository.removeDocument(uri) }) { Icon(Icons.Default.Close, contentDescription = null) }
            }
        }
        Box(Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) {
            // The action receives the current photos and the limit and menu flags; the limit
            // dialog above and the menu below both react to those flags.
            AddButton(Modifier, MaxPhotosAction(photos.value, maxPhotos, sourceMenu))
            DropdownMenu(expanded = sourceMenu.value, onDismissRequest = { sourceMenu.value = false }) {
                // Each photo source has its own route. Picking one closes the menu before
                // navigating, and the chosen files reach this form through the selector.
                listOf(
                    R.string.btn_camera to "cameraPreview",
                    R.string.button_title_choose_from_camera_roll to "photoAlbum",
                    R.string.btn_add_file to "documentPicker",
                ).forEach { (label, route) ->
                    DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = {
                        sourceMenu.value = false
                        store.navigate(route)
                    })
                }
            }
        }
        // Only the photo list is checked here, and an empty one opens the missing-fields dialog.
        // The number and its error flag are handed to SubmitFormAction.
        AppButton(
            onClick = { if (photoList.value.isEmpty()) missingPhotos.value = true else submit() },
            modifier = Modifier.fillMaxWidth().padding(24.dp).testTag("submitDocument"),
            isLoading = saving.value,
        ) { Text(stringResource(R.string.button_save)) }
    }
}
