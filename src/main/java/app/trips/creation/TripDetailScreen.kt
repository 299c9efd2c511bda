/*
 * Builds the date step of the trip flow. It reads the trip update from TripViewModel to seed a
 * date range picker and the Continue flag, prefills once from any passed trip data, and starts
 * effects that keep the picker and the view model in step. Continue opens a confirm dialog, and
 * the screen moves on only after confirming. Back pops the navigation stack.
 */
package app.trips.creation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dialog.ConfirmDialog
import app.theme.ThemeColorTokens
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.trips.TripData
import com.meltenor.meltenor.screens.common.components.ToggleButton

/**
 * First step of the trip stepper ("tripCreation", and "tripEdition/{trip}" with the trip to edit):
 * the arrival and departure dates. Continue asks to check the dates, then goes to the arrival
 * country.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripDetailScreen(
    navController: NavController,
    viewModel: TripViewModel,
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
    data: TripData? = null
) {
    BackHandler { navController.popBackStack() }

    val topAppBarState = stepTopBar(stringResource(2131887070), navController)
    // Keyed on the callback, so the bar state is sent on entry and again only if a different
    // callback arrives, not when topAppBarState alone changes.
    LaunchedEffect(onTopAppBarStateChange) {
        onTopAppBarStateChange(topAppBarState)
    }

    // Dates already chosen (coming back to this step) are shown again.
    val update = viewModel.getTripUpdate()
    // The initial millis are used only when the picker state is first created, so later changes to
    // the trip update do not move the selection.
    val dateRangePickerState = rememberDateRangePickerState(
        initialSelectedStartDateMillis = update.arrivalDate?.let(::dateToPickerMillis),
        initialSelectedEndDateMillis = update.departureDate?.let(::dateToPickerMillis)
    )
    // Saved across recreation and seeded from update.datesExists(), so coming back to this step
    // keeps its earlier enabled state.
    val isNextEnabled = rememberSaveable { mutableStateOf(update.datesExists()) }
    // This saved flag stops the prefill from running again when recreation launches the effect
    // below a second time.
    val tripLoaded = rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Runs once for each entry into composition, and the prefill is called before either date
    // effect is started.
    LaunchedEffect(Unit) {
        if (data != null && !tripLoaded.value) {
            TripDatesPrefill(data, viewModel, dateRangePickerState, tripLoaded)
        }
        // Start and end are watched separately; each keeps its date of the trip update in step
        // with the picker and recomputes the flag.
        ArrivalDateEffect(scope, dateRangePickerState, viewModel, isNextEnabled)
        DateStepperSyncEffect(scope, dateRangePickerState, viewModel, isNextEnabled)
    }

    // Uses plain remember, so an open dialog is not restored after recreation.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        ConfirmDialog(
            onConfirm = {
                showDialog.value = false
                navController.navigate("tripStepperCountry/arrival")
            },
            onDismiss = { showDialog.value = false },
            confirmText = stringResource(2131886123),
            title = stringResource(2131886461),
            message = stringResource(2131886460)
        )
    }

    StepProgress(0.2f)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 28.dp, end = 0.dp, bottom = 0.dp)
    ) {
        TripCreationHeader(stringResource(2131887067), stringResource(2131887066))
        // A weight of 1f with fill set to true gives the picker all the height left over, which
        // keeps the button at the bottom.
        DateRangePicker(
            state = dateRangePickerState,
            modifier = Modifier.weight(1f, true),
            dateFormatter = DatePickerDefaults.dateFormatter(selectedDateSkeleton = "MMMd"),
            title = {},
            headline = null,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(containerColor = ThemeColorTokens.ScreenBackground)
        )
        // The button is 64dp tall with 24dp of bottom padding inside, which leaves 40dp for the
        // button itself. Its enabled state follows isNextEnabled, which the date effects
        // recompute.
        ToggleButton(
            onClick = { showDialog.value = true },
            modifier = Modifier
                .height(40.dp + 24.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            enabled = isNextEnabled.value
        ) {
            Text(stringResource(2131887082))
        }
    }
}
