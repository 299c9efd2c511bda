/*
 * Builds the departure exit-point step of trip creation. The screen starts loading the exit
 * points, shows two error dialogs and either an empty state or the content. Any saved or manually
 * typed selection is resolved and handed to the content. The content shows a search bar over a
 * lazy list. While the view model reports search results, the combined results replace the two
 * titled lists; otherwise the current selection is pinned on top. Each tap writes the tapped exit
 * point's ID into one remembered state that the items, the action button and the continue action
 * all receive. Two helpers map an exit point type to a label and test whether the current route is
 * "trips".
 */
package app.trips.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.trips.ExitPoint
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import com.meltenor.meltenor.screens.common.components.ToggleButton
import app.checkout.renderIconLabelRow
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel
import app.trips.types.ExitPointType
import app.ui.theme.SearchBarBackground
import kotlinx.coroutines.CoroutineScope

/**
 * Continue is enabled only when a list entry has been tapped or a selection was passed in. The
 * flag is recomputed on every recomposition, so it always follows those two states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExitPointContent(
    exitPoints: List<ExitPoint>,
    otherExitPoints: List<ExitPoint>,
    selectedExitPoint: ExitPoint?,
    countryViewModel: ExitPointsViewModel,
    coroutineScope: CoroutineScope,
    navController: NavController,
    tripViewModel: TripViewModel,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    // The save-in-progress flag drives the continue button's loading indicator.
    val isLoading by tripViewModel.isSaving.collectAsState()
    // Falls back to an empty ID when the trip has no exit point, so the selection state never
    // holds null.
    val primaryExitPointID = tripViewModel.getTripUpdate().exitPointID ?: ""
    // Starts empty, so the lists are shown first.
    var searchQuery by remember { mutableStateOf("") }
    // The delegate is used for local reads and writes, while the raw state object goes to the
    // reset action of the pinned item.
    val showMoreState = remember { mutableStateOf(false) }
    var showMore by showMoreState
    // Seeded once from the saved trip; later changes to the trip's exitPointID do not reach it
    // while this composable stays in composition.
    val selectedExitPointIDState = remember { mutableStateOf(primaryExitPointID) }
    val selectedExitPointIDInList by selectedExitPointIDState
    // Handed to ExitPointSelectAction2, seeded from the trip's departure country or an empty
    // string.
    val selectedCountry = remember { mutableStateOf(tripViewModel.getTripUpdate().departureCountry ?: "") }
    val exitPointsTitle = stringResource(id = 2131887049)
    val otherExitPointsTitle = stringResource(id = 2131887150)
    val continueText = stringResource(id = 2131887082)
    // The label lives in state so the reset action can write it. It starts as the continue text.
    val buttonTextState = remember { mutableStateOf(continueText) }
    val buttonText by buttonTextState
    val showList = selectedExitPointIDInList.isNotEmpty() || selectedExitPoint != null
    // Shared tap handler: it drops keyboard focus, sets showMore to false and records the tapped
    // ID, which every item reading the shared state sees on the next recomposition.
    val select = { exitPoint: ExitPoint ->
        focusManager.clearFocus()
        showMore = false
        selectedExitPointIDState.value = exitPoint.exitPointID
    }

    StepProgress(0.6f)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 28.dp, end = 0.dp, bottom = 0.dp)
    ) {
        // The header is left out while showMore is true.
        if (!showMore) {
            TripCreationHeader(
                stringResource(id = 2131887087),
                stringResource(id = 2131887086),
                null
            )
        }

        // Typing only updates local state; the lookup itself runs in the effect keyed on
        // searchQuery below. active is fixed to false and content is empty, so the bar never opens
        // a results panel of its own and results appear in the list instead.
        SearchBar(
            query = searchQuery,
            onQueryChange = { searchQuery = it },
            onSearch = {
                focusManager.clearFocus()
                showMore = false
                searchQuery = it
            },
            active = false,
            onActiveChange = { active ->
                showMore = active
                if (!active) {
                    // Leaving search clears the query, which in turn brings the lists back.
                    searchQuery = ""
                }
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            placeholder = { Text(stringResource(R.string.text_search)) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            colors = SearchBarDefaults.colors(containerColor = SearchBarBackground),
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
            content = {}
        )

        // Search again whenever the query changes, 750 ms after the last change.
        LaunchedEffect(searchQuery) {
            // The effect restarts for every new query, which cancels the pending search.
            ExitPointsSearchEffect(searchQuery, countryViewModel, coroutineScope)
        }

        Spacer(modifier = Modifier.height(24.dp))

        // weight(1f, true) gives the list the height left after the header, search bar and button,
        // which keeps the button at the bottom of the column.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, true)
                .background(MaterialTheme.colorScheme.background, RectangleShape)
        ) {
            // The branch follows the view model's flag, not searchQuery directly.
            if (countryViewModel.showsSearchResults.value) {
                // Search results replace the lists while a query is set.
                items(countryViewModel.combinedExitPoints.value) { exitPoint ->
                    ExitPointItem(exitPoint, selectedExitPointIDState) { select(exitPoint) }
                }
            } else {
                // A selection passed in, whether found in a list or typed by hand, is pinned
                // first. It gets a reset action instead of the normal tap handler.
                if (selectedExitPoint != null) {
                    item {
                        // Tapping the pinned item runs the reset. Here the Boolean it clears is
                        // showMore, and the text it restores is the button label, set back to the
                        // continue text; for departure it also clears the saved exit point.
                        ExitPointItem(
                            selectedExitPoint,
                            selectedExitPointIDState,
                            ExitPointResetAction2(
                                focusManager,
                                showMoreState,
                                buttonTextState,
                                continueText,
                                TripFlightType.DEPARTURE,
                                tripViewModel
                            )
                        )
                    }
                }
                item { Text(text = exitPointsTitle, modifier = Modifier.padding(16.dp)) }
                // Filtering with != relies on ExitPoint's equals to drop the pinned entry, so it
                // is not listed twice.
                items(exitPoints.filter { it != selectedExitPoint }) { exitPoint ->
                    ExitPointItem(exitPoint, selectedExitPointIDState) { select(exitPoint) }
                }
                item { Text(text = otherExitPointsTitle, modifier = Modifier.padding(16.dp)) }
                // Applies the same exclusion to the second list.
                items(otherExitPoints.filter { it != selectedExitPoint }) { exitPoint ->
                    ExitPointItem(exitPoint, selectedExitPointIDState) { select(exitPoint) }
                }
            }
            // The flight option and the typed-in exit point are offered in both modes.
            item { ExitPointActionButton(selectedExitPointIDState) }
            // Opens the manual exit-point step. The label always comes from the airport branch of
            // getExitPointLabel.
            item {
                renderIconLabelRow(
                    iconRes = R.drawable.ic_label,
                    text = getExitPointLabel(ExitPointType.EXIT_POINT_TYPE_AIRPORT),
                    onClick = {
                        focusManager.clearFocus()
                        showMore = false
                        navController.navigate("tripStepperOtherExitPoint")
                    }
                )
            }
        }

        // The button is hidden while search is active. It saves at once for the flight option and
        // goes on to the time frame otherwise (ExitPointSelectAction2).
        if (!showMore) {
            // The action is given the selected-ID state object itself rather than its current
            // value, together with the country state and the navigation controller.
            ToggleButton(
                onClick = ExitPointSelectAction2(selectedExitPointIDState, tripViewModel, selectedCountry, navController),
                modifier = Modifier
                    .height((40 + 24).dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
                isLoading = isLoading,
                enabled = showList
            ) {
                // Read through state, so the reset action's write to the label shows up on the
                // next recomposition.
                Text(text = buttonText)
            }
        }
    }
}

/**
 * Entry composable for the step: it starts the load, pushes the top-bar state, shows errors and
 * navigation after a save, then picks between the empty state and the content.
 */
@Composable
fun TripCreationExitPointScreen(
    navController: NavController,
    tripViewModel: TripViewModel,
    countryViewModel: ExitPointsViewModel,
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Built on every recomposition, but passed to the callback only when the callback instance
    // changes, through the effect keyed on it.
    val topAppBarState = stepTopBar(stringResource(id = 2131887095), navController)

    // Keyed on Unit, so the load starts once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        countryViewModel.loadExitPoints(tripViewModel)
    }

    LaunchedEffect(onTopAppBarStateChange) {
        onTopAppBarStateChange(topAppBarState)
    }

    val coroutineScope = rememberCoroutineScope()

    // Both dialogs map errors with the LOOKUP code. The first shows errors from the exit-point
    // view model, the second from the trip view model, and each gets its own clearError callback.
    ErrorDialog(
        countryViewModel.errorKey.value,
        countryViewModel.statusCode.value,
        navController,
        TripErrorCode.LOOKUP::titleResIdOf,
        TripErrorCode.LOOKUP::messageResIdOf,
        { countryViewModel.clearError() }
    )

    ErrorDialog(
        tripViewModel.errorKey.value,
        tripViewModel.errorCode.value,
        navController,
        TripErrorCode.LOOKUP::titleResIdOf,
        TripErrorCode.LOOKUP::messageResIdOf,
        { tripViewModel.clearError() }
    )

    TripSavedNavigation(navController, tripViewModel)

    val exitPoints = countryViewModel.exitPoints.value
    val otherExitPoints = countryViewModel.returnExitPoints.value
    val exitPointID = tripViewModel.getTripUpdate().exitPointID ?: ""

    // Searches the main list first, then the second. An empty ID, or an ID found in neither list,
    // gives null. For example, a saved ID that exists only among the return exit points resolves
    // to that entry.
    var selectedExitPoint = if (exitPointID.isNotEmpty())
    {
        exitPoints.find { it.exitPointID == exitPointID } ?: otherExitPoints.find { it.exitPointID == exitPointID }
    }
    else
    {
        null
    }

    // The empty state needs both lists empty and loading finished. While loading with no data yet,
    // the content is shown with empty lists.
    if (exitPoints.isEmpty() && otherExitPoints.isEmpty() && !countryViewModel.isLoading.value)
    {
        // The retry action starts the load again with the same trip view model.
        EmptyStateView.Content(
            EmptyStateItem.ExitPoints,
            Modifier,
            true,
            stringResource(id = 2131887088),
            { countryViewModel.loadExitPoints(tripViewModel) }
        )
    }
    else
    {
        // A manually entered exit point stands in only when the saved ID matched nothing.
        if (selectedExitPoint == null) {
            val exitPointOther = tripViewModel.getTripUpdate().exitPointOther
            val exitPointOtherType = tripViewModel.getTripUpdate().exitPointOtherType
            // A manually entered exit point is shown as the selection
            if (!exitPointOther.isNullOrEmpty() && exitPointOtherType != null) {
                // Builds an ExitPoint from the typed type and name, with an empty ID and every
                // other argument empty or null.
                selectedExitPoint = ExitPoint("", exitPointOtherType, "", exitPointOther, null, "", null, null, emptyList())
            }
        }
        ExitPointContent(
            exitPoints = exitPoints,
            otherExitPoints = otherExitPoints,
            selectedExitPoint = selectedExitPoint,
            countryViewModel = countryViewModel,
            coroutineScope = coroutineScope,
            navController = navController,
            tripViewModel = tripViewModel
        )
    }
}

/**
 * Maps an exit point type to its prompt text, and any type not listed falls back to the location
 * text. It must run in composition because stringResource is composable.
 */
@Composable
fun getExitPointLabel(exitType: ExitPointType): String {
    return when (exitType) {
        ExitPointType.EXIT_POINT_TYPE_AIRPORT -> {
            stringResource(id = R.string.choose_other_airport_message)
        }
        ExitPointType.EXIT_POINT_TYPE_PORT_OF_ENTRY -> {
            stringResource(id = R.string.choose_other_land_border_crossing_message)
        }
        ExitPointType.EXIT_POINT_TYPE_STATION -> {
            stringResource(id = R.string.train_station)
        }
        ExitPointType.EXIT_POINT_TYPE_BUS -> {
            stringResource(id = R.string.bus_station)
        }
        else -> stringResource(id = R.string.location_message) // Default message
    }
}

/**
 * True only when the current back-stack entry's route is exactly "trips"; a missing entry or
 * destination gives false. Reading it as state recomposes the caller when the back stack changes.
 */
@Composable
fun isTripsRoute(navController: NavController): Boolean
{
    return navController.currentBackStackEntryAsState().value?.destination?.route == "trips"
}
