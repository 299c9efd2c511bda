package app.travel

import android.net.Uri
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.TravelDocumentData
import com.meltenor.meltenor.screens.common.components.AppTextField
import app.components.SectionHeader
import app.dialog.Dialog
import app.dialog.SelectionBottomSheet
import app.dialog.showFrame
import app.documents.TravelDocumentsViewModel
import app.documents.model.TravelDocumentType
import app.errors.KycErrorCode
import app.errors.dialog.KycErrorDialog
import app.main.TopAppBarController
import app.navigation.NavigationResultEffect
import app.profile.ProfileViewModel
import app.sheet.SelectionSheetViewModel
import app.theme.InfoTextColor
import app.theme.SectionHeaderColor
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import java.net.URLEncoder
import java.util.Locale

/**
 * Renders the photo upload area as a two-column grid that does not scroll. The first cell holds
 * the upload row, and each later cell shows one of the given photos. Two local flags decide
 * whether the error dialog or the tooltip frame is drawn above the grid. Both flags are handed to
 * UploadPhotosRow as mutable state.
 */
@Composable
fun UploadDocumentsContent(
    navController: NavHostController,
    viewModel: ProfileViewModel,
    photos: List<Uri>
) {
    // Both flags use remember rather than rememberSaveable, so they return to false whenever the
    // composition is recreated, for example on a configuration change.
    val showTooltip = remember { mutableStateOf(false) }
    val showErrorBanner = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The dialog stays composed while the flag is true. Only the second callback clears the flag;
    // EmptyAction and NoopCallback do nothing.
    if (showErrorBanner.value) {
        val errorTitle = context.getString(R.string.error_invalid_number_of_photos_title)
        // The description template is filled with a fixed integer through String.format, which
        // formats with the default locale.
        val errorDesc = String.format(context.getString(R.string.error_invalid_number_of_photos_description), 5)
        val closeText = context.getString(R.string.close)
        Dialog(
            EmptyAction,
            { showErrorBanner.value = false },
            NoopCallback,
            closeText,
            icon = null,
            title = errorTitle,
            text = errorDesc
        )
    }

    // Both callbacks given to showFrame clear the tooltip flag, so either one removes the frame on
    // the next recomposition. The frame's body lists travel document content in a LazyColumn, and
    // that content receives the same flag.
    if (showTooltip.value) {
        val tooltipTitle = stringResource(R.string.upload_photos)
        val tooltipDesc = stringResource(R.string.upload_tooltip_documents_text)
        showFrame(
            { setFlag(showTooltip, false) },
            { setFlag(showTooltip, false) },
            tooltipDesc,
            null,
            tooltipTitle,
            {
                LazyColumn(Modifier.fillMaxWidth()) {
                    TravelDocumentListContent(navController, showTooltip)
                }
            },
            null,
            0L,
            0L,
            null
        )
    }

    // The grid has a fixed two columns and the upload row takes the first cell. With three photos,
    // for example, the cells fill as upload row, photo 1, then photo 2, photo 3, which makes two
    // rows. Scrolling is off because the grid sits inside DocumentDetailsContent's Column.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 19.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        userScrollEnabled = false
    ) {
        item {
            // The same 156.dp by 95.dp size goes to the upload row and to every photo item, so all
            // cells match.
            UploadPhotosRow(156.dp, 95.dp, showErrorBanner, showTooltip, photos)
        }
        // No key lambda is given, so photo items are identified by their position in the list.
        items(photos) { photo ->
            PhotoGridItem(photo, 156.dp, 95.dp, viewModel)
        }
    }
}

/**
 * Builds the form for one travel document: its number, a type chosen from a bottom sheet, the
 * issuing country and the attached photos. It installs the top bar with submit and back actions
 * and adds camera or picker photos to ProfileViewModel. When travelDocumentsViewModel raises its
 * navigation flag, it clears the photos and moves on with the document list JSON-encoded into the
 * route.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentDetailsContent(
    navController: NavHostController,
    travelDocumentsViewModel: TravelDocumentsViewModel,
    viewModel: ProfileViewModel,
    documentType: String,
    topAppBarController: TopAppBarController,
    modifier: Modifier,
    countryCode: String?
) {
    // Any key that is missing from the map falls back to OTHER, so every string yields a type.
    val type = TravelDocumentType.map[documentType] ?: TravelDocumentType.OTHER
    // ZEMIS documents are always Swiss
    val initialCountryCode = if (type == TravelDocumentType.ZEMIS) {
        "CH"
    } else if (!countryCode.isNullOrEmpty()) {
        countryCode
    } else {
        ""
    }
    val documentNumber = rememberSaveable { mutableStateOf("") }
    val documentTypeKey = rememberSaveable { mutableStateOf("") }
    val documentTypeName = rememberSaveable { mutableStateOf("") }
    // The initial value is used only on first composition. A later change of the countryCode
    // argument does not update the saved selection.
    val selectedCountryCode = rememberSaveable { mutableStateOf(initialCountryCode) }
    // The display name follows the device's default locale, so "CH" becomes "Switzerland" under
    // English. An empty code gives an empty name.
    val selectedCountryName = rememberSaveable { mutableStateOf(Locale("", initialCountryCode).displayCountry) }

    // The cast throws if the context is not a ComponentActivity. The activity also serves as the
    // ViewModel owner for the selection sheet below.
    val activity = LocalContext.current as ComponentActivity
    // Title resource per document type, selected by the enum's position
    val title = when (type.ordinal) {
        // Ordinals 0, 8 and 9 share one title. Any ordinal above 9 reaches the else branch and
        // throws.
        0, 8, 9 -> activity.getString(2131886228)
        1 -> activity.getString(2131886222)
        2 -> activity.getString(2131886223)
        3 -> activity.getString(2131886227)
        4 -> activity.getString(2131886229)
        5 -> activity.getString(2131886232)
        6 -> activity.getString(2131886233)
        7 -> activity.getString(2131886234)
        else -> throw NoWhenBranchMatchedException()
    }
    val context = LocalContext.current
    val photos = viewModel.photos.collectAsState()
    // The same collected isSaving state is passed to both top bar slots, so both read the live
    // value.
    val isSaving = travelDocumentsViewModel.isSaving.asStateFlow().collectAsState()
    val showMissingFieldsDialog = remember { mutableStateOf(false) }

    // The state bundles the title with two composable slots. SubmitButtonContent gets the form
    // values, the photos and the missing-fields flag, and BackNavigationIcon gets isSaving.
    val state = TopAppBarState(
        title,
        {
            SubmitButtonContent(
                isSaving,
                type,
                travelDocumentsViewModel,
                documentType,
                context,
                documentTypeKey,
                showMissingFieldsDialog,
                documentNumber,
                selectedCountryCode,
                photos
            )
        },
        { BackNavigationIcon(navController, isSaving) }
    )

    // Keyed only on the controller, so the state is pushed once per controller. The slots still
    // see updates because they capture State objects rather than values.
    LaunchedEffect(topAppBarController) {
        topAppBarController.setTopAppBarState(state)
    }

    // The error key and code come from the view model. Title and message are looked up through
    // KycErrorCode, and clearError is the final callback.
    KycErrorDialog(
        travelDocumentsViewModel.errorKey,
        travelDocumentsViewModel.errorCode,
        navController,
        KycErrorCode.Companion::getTitleForKey,
        KycErrorCode.Companion::getMessageForKey,
        { travelDocumentsViewModel.clearError() }
    )

    val photoTaken = viewModel.photoTaken.collectAsState(false)
    val pickedPhoto = viewModel.pickedPhoto.collectAsState()
    // A photo was just taken: add the file stored in the documents folder
    if (photoTaken.value) {
        // This runs during composition. The folder is created if missing, so listFiles sees a
        // directory; an empty folder simply adds nothing.
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val directory = File(externalFilesDir, "ztx_documents")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // The URI round trip gives a File for the same directory path.
        val uri = directory.toURI()
        // The newest capture is taken as the most recently modified file in the folder.
        File(uri).listFiles()?.maxByOrNull { it.lastModified() }?.let { viewModel.addPhoto(Uri.fromFile(it)) }
        // Called whether or not a file was found, after the lookup.
        viewModel.onPhotoHandled()
    }
    pickedPhoto.value?.let {
        // A Uri whose string form is empty is neither added nor cleared. A non-empty one is added
        // and then set to null, so it is added only once.
        if (it.toString().length > 0) {
            viewModel.addPhoto(it)
            viewModel.mutablePickedPhoto.value = null
        }
    }

    // Receives the code returned from the "countries" route and refreshes both the code and its
    // display name.
    NavigationResultEffect(navController, "selectedCountryCode") { code: String ->
        selectedCountryCode.value = code
        selectedCountryName.value = Locale("", code).displayCountry
    }

    if (showMissingFieldsDialog.value) {
        val dialogTitle = stringResource(2131886198)
        val dialogText = stringResource(2131886197)
        val closeText = stringResource(R.string.close)
        // Only the second callback closes this dialog; the others are empty lambdas.
        Dialog(
            {},
            { showMissingFieldsDialog.value = false },
            {},
            closeText,
            icon = null,
            title = dialogTitle,
            text = dialogText
        )
    }

    val navigateToTravelDocuments = travelDocumentsViewModel.navigateToTravelDocuments
    if (navigateToTravelDocuments.value) {
        // The flag is reset first, inside composition, so each signal leads to one navigation.
        navigateToTravelDocuments.value = false
        viewModel.clearPhotos()
        // Moshi with KotlinJsonAdapterFactory serializes List<TravelDocumentData> leniently.
        // URLEncoder then encodes the JSON as UTF-8 so it can sit inside a route segment.
        val listType = Types.newParameterizedType(List::class.java, TravelDocumentData::class.java)
        val adapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<TravelDocumentData>>(listType)
        val json = URLEncoder.encode(adapter.lenient().toJson(travelDocumentsViewModel.travelDocuments.value), "utf-8")
        val data = travelDocumentsViewModel.profileData
        // If profileData lists any missing travel documents, the required route is used as
        // written. Otherwise the encoded JSON replaces the placeholder.
        val route = if (!data?.travelDocumentsMissing.isNullOrEmpty()) {
            "travelDocumentsRequired/{travelDocuments}"
        } else {
            "travelDocuments/{travelDocuments}".replace("{travelDocuments}", json.toString())
        }
        // launchSingleTop avoids stacking a second copy of a destination that is already on top.
        navController.navigate(route) { launchSingleTop = true }
    }

    val onDocumentTypeSelected: (Pair<String, String>) -> Unit = { (key, name) ->
        documentTypeKey.value = key
        documentTypeName.value = name
    }
    val sheetState = rememberModalBottomSheetState()
    // This is an activity-scoped instance. Its sheet state and callbacks are reassigned on every
    // recomposition to point at this screen. A selection stores the key and name pair and then
    // dismisses the sheet.
    val bottomSheetViewModel = ViewModelProvider(activity)[SelectionSheetViewModel::class.java]
    bottomSheetViewModel.sheetState = sheetState
    bottomSheetViewModel.onDismissRequest = { bottomSheetViewModel.dismiss() }
    bottomSheetViewModel.onClose = { bottomSheetViewModel.dismiss() }
    bottomSheetViewModel.onItemSelected = { item ->
        onDocumentTypeSelected(item)
        bottomSheetViewModel.dismiss()
    }
    SelectionBottomSheet(bottomSheetViewModel)

    Column(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
    ) {
        SectionHeader(
            stringResource(2131886224),
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            SectionHeaderColor
        )
        AppTextField(
            documentNumber.value,
            stringResource(2131886215),
            { documentNumber.value = it },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 0.dp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
        // The field is disabled and read-only, so its value changes only through the bottom sheet
        // opened by the click.
        AppTextField(
            documentTypeName.value,
            stringResource(2131886207),
            {},
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 0.dp)
                .clickable { bottomSheetViewModel.show() },
            enabled = false,
            readOnly = true,
            singleLine = true,
            trailingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }
        )
        // The flag icon appears only once a country code is selected.
        val countryFlag: (@Composable () -> Unit)? = if (selectedCountryCode.value.length > 0) {
            { CountryFlag(context, selectedCountryCode.value) }
        } else {
            null
        }
        // The country can be changed, and shows its arrow, only when no countryCode argument was
        // given. A ZEMIS document without that argument therefore starts at "CH" but remains
        // changeable.
        AppTextField(
            selectedCountryName.value,
            stringResource(2131886210),
            {},
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 0.dp)
                .clickable(enabled = countryCode.isNullOrEmpty()) { navController.navigate("countries") },
            enabled = false,
            readOnly = true,
            singleLine = true,
            leadingIcon = countryFlag,
            trailingIcon = {
                if (countryCode.isNullOrEmpty()) {
                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                }
            }
        )
        SectionHeader(
            stringResource(2131886226),
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            SectionHeaderColor
        )
        // The extra hint row is shown only for ID_CARD documents.
        if (type == TravelDocumentType.ID_CARD) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
            ) {
                Text(
                    stringResource(2131886225),
                    color = InfoTextColor,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        UploadDocumentsContent(navController, viewModel, photos.value)
    }
}

/**
 * Writes a Boolean state; the tooltip callbacks use it to close the frame.
 */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * A stateless singleton implementing () -> Unit that does nothing, passed where Dialog requires a
 * callback.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}

/**
 * Behaves the same as EmptyAction and fills another Dialog callback slot.
 */
object NoopCallback : () -> Unit {
    override fun invoke() {
    }
}
