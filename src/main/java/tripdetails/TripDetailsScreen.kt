/*
 * Shows one trip's details screen: it loads the trip and its tax-free form request status, then
 * renders the trip's document list with pull-to-refresh, a request banner, several confirm dialogs
 * and two promo-code bottom sheets. Two view models drive it: TripViewModel supplies the trip,
 * documents and one-shot navigation flags, while TaxFreeFormViewModel handles the tax-free form
 * request and its completion flag. Local MutableState flags decide which dialog or sheet is
 * visible, and some are handed to child composables so they can open dialogs too. A tax-free form
 * request goes banner, then a missing-data check, then two confirm dialogs, then
 * requestTaxFreeForm, whose callbacks open the success or failure dialog.
 */
package tripdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.RequestCard as ActionBanner
import com.meltenor.meltenor.screens.common.components.BannerType
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import countries.CountrySelector
import app.dialog.ConfirmDialog
import app.errors.ErrorDialog as ErrorDialogHandler
import app.trips.details.StringToCodeParser
import app.trips.details.StringToOrdinalParser
import app.errors.TripErrorCode as TripError
import app.trips.details.TripDetailsTopBarActions
import app.trips.details.TripDetailsListContent
import app.trips.details.TripDocumentType
import app.trips.details.TripDocumentsSection
import app.ui.trips.tripRefundSection as AddPromoCodeSheet
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import app.promocodes.PromoCodesHost as PromoCodesSheet
import app.taxfree.TaxFreeFormViewModel
import theme.DialogConfirmColor
import theme.DialogDismissColor
import app.trips.coroutines.TripViewModel

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun TripDetailsContent(
    navController: NavController,
    tripViewModel: TripViewModel,
    tffViewModel: TaxFreeFormViewModel,
    alertTint: CountrySelector,
    tripId: String,
    isReadOnly: Boolean,
    tripActions: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once per composition; every branch below works from this snapshot, and a null value
    // selects the empty-state branch at the end.
    val tripData = tripViewModel.tripData.value
    val context = LocalContext.current
    // The title's string resource depends only on isReadOnly.
    val tripTitle = if (!isReadOnly) stringResource(2131887124) else stringResource(2131887129)

    // Flags kept as MutableState holders (not delegated vars) are passed to
    // TripDetailsTopBarActions or TripDetailsListContent so those composables can read or flip
    // them; the delegated vars are used only inside this function.
    val isMenuExpanded = remember { mutableStateOf(false) }
    val showDeletePopUp = remember { mutableStateOf(false) }
    val showConfirmPopUp = remember { mutableStateOf(false) }
    // These dialog flags use plain remember, so they reset on configuration change, unlike the
    // sheet flags below that use rememberSaveable.
    var showRequestTffDialog by remember { mutableStateOf(false) }
    var showTffSuccessDialog by remember { mutableStateOf(false) }
    var showPromoCodeQuestionDialog by remember { mutableStateOf(false) }
    var showTffFailureDialog by remember { mutableStateOf(false) }
    var showMissingDataDialog by remember { mutableStateOf(false) }
    val showPendingDocumentsDialog = remember { mutableStateOf(false) }
    val showLockedTripDialog = remember { mutableStateOf(false) }
    val isTripLocked = remember { mutableStateOf(false) }
    val isTripInThePast = remember { mutableStateOf(false) }
    // Selection state for the document list, keyed by string; it starts empty and is owned here so
    // it outlives recompositions of the list content.
    val selectedDocuments = remember { mutableStateOf(emptyMap<String, Boolean>()) }

    // Rebuilt on every composition, but the host receives it only through the LaunchedEffect keyed
    // on tripActions below.
    val topAppBarState = TopAppBarState(
        tripTitle,
        {
            TripDetailsTopBarActions(
                tripData,
                isReadOnly,
                context,
                alertTint,
                tripId,
                navController,
                showPendingDocumentsDialog,
                isTripInThePast,
                showLockedTripDialog,
                isMenuExpanded,
                isTripLocked,
                showConfirmPopUp,
                showDeletePopUp
            )
        },
        {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )

    // Keyed on Unit, so it runs once each time this composable enters composition; the request
    // status is fetched only when the trip is editable.
    LaunchedEffect(Unit) {
        tripViewModel.loadTrip(tripId)
        if (!isReadOnly) tffViewModel.loadRequestStatus(tripId)
    }
    // Re-runs only when the tripActions callback instance changes, not on each recomposition.
    LaunchedEffect(tripActions) {
        tripActions(topAppBarState)
    }

    val scope = rememberCoroutineScope()
    val showAddPromoCodeSheet = rememberSaveable { mutableStateOf(false) }
    val showPromoCodesSheet = rememberSaveable { mutableStateOf(false) }
    val requestTffAfterPromoCode = rememberSaveable { mutableStateOf(false) }

    // Trip errors map their keys to text through the TripError lookup, while form errors below use
    // the two parser objects; each dismiss clears the error in the view model it came from.
    ErrorDialogHandler(
        tripViewModel.getErrorMessage(),
        tripViewModel.getErrorCode(),
        navController,
        TripError.LOOKUP::getTitleForKey,
        TripError.LOOKUP::getMessageForKey
    ) { tripViewModel.clearError() }
    ErrorDialogHandler(
        tffViewModel.errorMessage.value,
        tffViewModel.errorCode.value,
        navController,
        StringToOrdinalParser(),
        StringToCodeParser()
    ) { tffViewModel.clearError() }

    // ConfirmDialog takes the icon, then the confirm action, then the dismiss action, then the
    // confirm label. Each confirm action here clears its own flag, so the dialog closes after the
    // action.
    if (showDeletePopUp.value) {
        ConfirmDialog(
            { Icon(Icons.Default.Delete, contentDescription = null) },
            {
                tripViewModel.deleteTrip(tripId)
                showDeletePopUp.value = false
            },
            { showDeletePopUp.value = false },
            stringResource(2131886120),
            dismissText = stringResource(2131886117),
            title = stringResource(2131887167),
            message = stringResource(2131887166)
        )
    }
    if (showConfirmPopUp.value) {
        ConfirmDialog(
            { Icon(Icons.Default.Warning, contentDescription = null) },
            {
                tripViewModel.closeTrip(tripId)
                showConfirmPopUp.value = false
            },
            { showConfirmPopUp.value = false },
            stringResource(2131886115),
            dismissText = stringResource(2131886117),
            title = stringResource(2131887165),
            message = stringResource(2131887164)
        )
    }
    // Opened from the banner when hasMissingData() is true; confirming navigates to the "account"
    // route instead of starting a request.
    if (showMissingDataDialog) {
        ConfirmDialog(
            { Icon(Icons.Default.Person, contentDescription = null) },
            {
                showMissingDataDialog = false
                navController.navigate("account")
            },
            { showMissingDataDialog = false },
            stringResource(2131887138),
            dismissText = stringResource(2131886117),
            title = stringResource(2131887140),
            message = stringResource(2131887139)
        )
    }
    // Confirming navigates only when the trip lists pending documents; with none it just closes.
    if (showPendingDocumentsDialog.value) {
        ConfirmDialog(
            { Icon(Icons.Default.Info, contentDescription = null) },
            {
                showPendingDocumentsDialog.value = false
                // The trip's documents still being checked.
                val pending = tripData?.documents?.pending.orEmpty()
                // The pending ids themselves are passed into the route, so the documents screen
                // receives them as arguments.
                if (pending.isNotEmpty()) {
                    navController.navigate(TripDocumentsSection.route(TripDocumentType.PENDING, tripId, isReadOnly, pending))
                }
            },
            { showPendingDocumentsDialog.value = false },
            stringResource(2131886481),
            dismissText = stringResource(2131886117),
            title = stringResource(2131886483),
            message = stringResource(2131886482)
        )
    }
    // The dismiss action is empty and dismissText is null, so only the confirm button closes this
    // dialog; the success and failure dialogs below follow the same pattern.
    if (showLockedTripDialog.value) {
        ConfirmDialog(
            { Icon(Icons.Default.Lock, contentDescription = null) },
            { showLockedTripDialog.value = false },
            {},
            stringResource(2131886123),
            dismissText = null,
            title = stringResource(2131886334),
            message = stringResource(2131886333)
        )
    }

    // One-shot flags are reset before popping, so the recomposition that follows does not pop the
    // back stack a second time.
    if (tripViewModel.shouldNavigateBack.value) {
        tripViewModel.shouldNavigateBack.value = false
        navController.popBackStack()
    }
    if (tripViewModel.tripDeleted.value) {
        tripViewModel.tripDeleted.value = false
        navController.popBackStack()
    }

    if (tripData != null) {
        val total = tripData.total
        val currency = total.currency
        val purchases = tripViewModel.getPurchases().orEmpty()
        val documentStatuses = tripViewModel.documentStatuses.value.orEmpty()
        // The view model keeps the keys sorted already.
        val documents = tripViewModel.documents.value
        // A trip without a documents object yields empty pending and refused lists.
        val pendingIds = tripData.documents?.pending ?: emptyList()
        val refusedIds = tripData.documents?.refused ?: emptyList()
        // Written during composition from the latest trip data; top bar actions and list content
        // read these shared holders.
        isTripLocked.value = tripData.isLocked ?: false
        val departureDateString = tripData.departure.date
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // A date not in yyyy-MM-dd form makes LocalDate.parse throw DateTimeParseException here.
        val departureDate = LocalDate.parse(departureDateString, formatter)
        val today = LocalDate.now()
        // The value is days from today until departure plus one. For a departure yesterday it is
        // -1 + 1 = 0, so the trip is not yet past; two days ago gives -2 + 1 = -1, so it is past.
        val daysSinceDeparture = ChronoUnit.DAYS.between(today, departureDate) + 1
        isTripInThePast.value = daysSinceDeparture < 0

        // Step two of the request: confirming does not request yet, it swaps to the promo-code
        // question dialog.
        if (showRequestTffDialog) {
            ConfirmDialog(
                { Icon(Icons.Default.Info, contentDescription = null) },
                {
                    showRequestTffDialog = false
                    showPromoCodeQuestionDialog = true
                },
                { showRequestTffDialog = false },
                stringResource(2131887133),
                dismissText = stringResource(2131887131),
                title = stringResource(2131887134),
                message = stringResource(2131887132)
            )
        }
        // Success and failure both close the add-promo-code sheet and clear
        // requestTffAfterPromoCode, so either outcome ends the whole request flow.
        if (showTffSuccessDialog) {
            ConfirmDialog(
                { Icon(Icons.Default.CheckCircle, contentDescription = null) },
                {
                    showTffSuccessDialog = false
                    showAddPromoCodeSheet.value = false
                    requestTffAfterPromoCode.value = false
                },
                {},
                stringResource(2131886123),
                dismissText = null,
                title = stringResource(2131887148),
                message = stringResource(2131887147)
            )
        }
        if (showTffFailureDialog) {
            ConfirmDialog(
                { Icon(Icons.Default.Warning, contentDescription = null) },
                {
                    showTffFailureDialog = false
                    showAddPromoCodeSheet.value = false
                    requestTffAfterPromoCode.value = false
                },
                {},
                stringResource(2131886123),
                dismissText = null,
                title = stringResource(2131887146),
                message = stringResource(2131887145)
            )
        }
        // Final step: confirming calls requestTaxFreeForm, and its callbacks only set the flag for
        // the success or failure dialog. Both buttons get a transparent container and take their
        // text colour from the theme.
        if (showPromoCodeQuestionDialog) {
            val confirmButtonColors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = DialogConfirmColor
            )
            val dismissButtonColors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = DialogDismissColor
            )
            ConfirmDialog(
                { Icon(Icons.Default.Info, contentDescription = null) },
                {
                    showPromoCodeQuestionDialog = false
                    tffViewModel.requestTaxFreeForm(
                        onSuccess = { showTffSuccessDialog = true },
                        onFailure = { showTffFailureDialog = true }
                    )
                },
                { showPromoCodeQuestionDialog = false },
                stringResource(2131887135),
                dismissText = stringResource(2131886117),
                title = stringResource(2131887137),
                message = stringResource(2131887136),
                confirmButtonColors = confirmButtonColors,
                dismissButtonColors = dismissButtonColors
            )
        }

        // Completion is consumed as a one-shot flag: it is reset first, then the trip and request
        // status are reloaded so the banner and list reflect the new request.
        if (tffViewModel.requestCompleted.value) {
            tffViewModel.requestCompleted.value = false
            tripViewModel.loadTrip(tripData.tripID)
            tffViewModel.loadRequestStatus(tripId)
        }

        // The banner appears only for an editable trip whose form has not been requested yet.
        val showTffBanner = !isReadOnly && !tripViewModel.isTffRequested.value
        // Leaves room below the list for the request banner
        val bottomPadding = if (showTffBanner) 128.dp else 0.dp
        // Pulling reloads the same data as the initial LaunchedEffect, including the request
        // status only when editable.
        val isRefreshing by tripViewModel.isRefreshing.collectAsState()
        val pullRefreshState = rememberPullRefreshState(isRefreshing, {
            tripViewModel.loadTrip(tripData.tripID)
            if (!isReadOnly) tffViewModel.loadRequestStatus(tripId)
        })
        // With skipPartiallyExpanded false, both sheets may rest half-expanded. Each sheet keeps
        // its own state, so switching between them does not share position.
        val addPromoCodeSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        val promoCodesSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

        Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RectangleShape),
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, bottomPadding)
            ) {
                // TripDetailsListContent returns a LazyListScope builder, which is invoked with
                // this list's scope to emit the items.
                TripDetailsListContent(
                    documents,
                    isReadOnly,
                    total,
                    currency,
                    showAddPromoCodeSheet,
                    requestTffAfterPromoCode,
                    navController,
                    tripId,
                    pendingIds,
                    refusedIds,
                    context,
                    selectedDocuments,
                    documentStatuses,
                    purchases,
                    tripData,
                    alertTint,
                    showPendingDocumentsDialog,
                    isTripInThePast,
                    showLockedTripDialog
                ).invoke(this)
            }
            // Drawn after the list inside the Box, so the indicator overlays the list at the top
            // centre.
            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))

            if (showTffBanner) {
                // Starts with the normal request texts and type, then swaps all four when requests
                // are disabled. The click handler below is the same for both types.
                var bannerType = BannerType.REQUEST_TFF
                var bannerTitle = stringResource(2131887110)
                var bannerMessage = stringResource(2131887109)
                var bannerButton = stringResource(2131887108)
                if (tripViewModel.isTffRequestDisabled.value) {
                    bannerType = BannerType.REQUEST_TFF_DISABLED
                    bannerTitle = stringResource(2131887113)
                    bannerMessage = stringResource(2131887112)
                    bannerButton = stringResource(2131887111)
                }
                ActionBanner(
                    bannerTitle,
                    bannerMessage,
                    bannerButton,
                    bannerType,
                    {
                        // Missing data short-circuits the flow into the account dialog; otherwise
                        // the first request dialog opens.
                        if (tffViewModel.hasMissingData()) {
                            showMissingDataDialog = true
                        } else {
                            showRequestTffDialog = true
                        }
                    },
                    Modifier
                        .align(Alignment.BottomCenter)
                        .height(104.dp)
                        .padding(16.dp, 0.dp, 16.dp, 24.dp),
                    Color.Transparent
                )
            }

            // The else-if ensures at most one of the two sheets is composed at once, with the add
            // sheet taking priority if both flags are set.
            if (showAddPromoCodeSheet.value) {
                // Prefers the view model's latest trip and falls back to this composition's
                // non-null snapshot.
                val currentTrip = tripViewModel.tripData.value ?: tripData
                // Comparing with false means a null blockPromoCodeEdit counts as not editable:
                // null == false is false.
                val canEditPromoCode = tripData.blockPromoCodeEdit == false
                AddPromoCodeSheet(
                    addPromoCodeSheetState,
                    currentTrip,
                    canEditPromoCode,
                    {
                        // Waits for the hide animation before swapping flags, so the list sheet
                        // opens only after this one has finished. invokeOnCompletion also runs if
                        // the launch is cancelled.
                        scope.launch { addPromoCodeSheetState.hide() }.invokeOnCompletion {
                            showAddPromoCodeSheet.value = false
                            showPromoCodesSheet.value = true
                        }
                    },
                    // The sheet's dismiss request closes it; codes are activated in the list sheet.
                    { showAddPromoCodeSheet.value = false },
                    {
                        // Closes the sheet and submits the form request with the promo code for
                        // this trip.
                        showAddPromoCodeSheet.value = false
                        tffViewModel.submitWithPromoCode(tripData.tripID)
                    },
                    Modifier,
                    requestTffAfterPromoCode.value
                )
            } else if (showPromoCodesSheet.value) {
                // A trip without promo codes shows an empty list rather than skipping the sheet.
                val promoCodes = tripData.promoCodes ?: emptyList()
                PromoCodesSheet(
                    promoCodesSheetState,
                    promoCodes,
                    tripViewModel,
                    {
                        // This callback switches back to the add sheet; the two flags are flipped
                        // together so only one sheet stays visible.
                        showPromoCodesSheet.value = false
                        showAddPromoCodeSheet.value = true
                    },
                    Modifier
                )
            }
        }
    } else {
        // With no trip data, pull-to-refresh stays available so a failed or missing load can be
        // retried with the same calls used on entry.
        val isRefreshing by tripViewModel.isRefreshing.collectAsState()
        val pullRefreshState = rememberPullRefreshState(isRefreshing, {
            tripViewModel.loadTrip(tripId)
            if (!isReadOnly) tffViewModel.loadRequestStatus(tripId)
        })
        Box(modifier.pullRefresh(pullRefreshState)) {
            // verticalScroll makes the empty state scrollable, so drag gestures reach the
            // pullRefresh modifier through nested scrolling even though the content does not
            // overflow.
            EmptyStateView.Content(
                EmptyStateItem.Invoices,
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
                    .verticalScroll(rememberScrollState())
            )
            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
