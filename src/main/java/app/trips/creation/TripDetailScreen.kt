package app.trips.creation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dialogs.AppAlertDialog
import app.theme.ThemeColorTokens
import app.trips.coroutines.TripDatesViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.trips.TripData
import com.meltenor.meltenor.screens.common.components.PrimaryButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripDetailScreen(
    navController: NavController,
    viewModel: TripDatesViewModel,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    data: TripData? = null
) {
    // Back always pops this destination, whatever the picker state.
    BackHandler { navController.popBackStack() }

    val topAppBarState = TopAppBarState(
        stringResource(2131887070),
        {},
        {}
    )

    // An empty SelectableDates keeps the interface defaults, so every date and year stays
    // selectable.
    val dateRangePickerState = rememberDateRangePickerState(
        selectableDates = object : SelectableDates {}
    )
    // Saveable, so the flag that enables the button survives configuration changes.
    val isNextEnabled = rememberSaveable(init = FalseStateFactory)

    // Start and end are watched separately, and each collector recomputes the flag from both
    // dates. Whichever date changed last decides it, and snapshotFlow also emits the current value
    // at start.
    LaunchedEffect(dateRangePickerState) {
        snapshotFlow { dateRangePickerState.selectedStartDateMillis }.collect { startDate ->
            viewModel.setStartDate(startDate)
            isNextEnabled.value = startDate != null && dateRangePickerState.selectedEndDateMillis != null
        }
    }
    LaunchedEffect(dateRangePickerState) {
        snapshotFlow { dateRangePickerState.selectedEndDateMillis }.collect { endDate ->
            viewModel.setEndDate(endDate)
            isNextEnabled.value = endDate != null && dateRangePickerState.selectedStartDateMillis != null
        }
    }
    // Keyed on Unit, so this runs once; data passed after the first composition is not reapplied.
    LaunchedEffect(Unit) {
        if (data != null) {
            viewModel.setTripData(data)
            isNextEnabled.value = dateRangePickerState.selectedEndDateMillis != null
        }
    }
    // Dismisses whatever snackbar is showing when this screen enters composition.
    LaunchedEffect(snackbarHostState) {
        snackbarHostState.currentSnackbarData?.dismiss()
    }

    // Plain remember, so unlike isNextEnabled the dialog flag is lost on configuration change.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        val title = stringResource(2131886461)
        val message = stringResource(2131886460)
        val confirmText = stringResource(2131886123)
        // Remembered so the dismiss lambda keeps its identity across recompositions.
        val onDismiss = remember { { showDialog.value = false } }
        AppAlertDialog(
            {},
            onDismiss,
            {},
            confirmText,
            icon = null,
            title = title,
            message = message
        )
    }

    // Progress is fixed at 60%.
    LinearProgressIndicator(
        progress = { 0.6f },
        modifier = Modifier.fillMaxWidth(),
        color = ThemeColorTokens.CTABackground,
        trackColor = ThemeColorTokens.ProgressTrackColor
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 28.dp, end = 0.dp, bottom = 0.dp)
    ) {
        TripCreationHeader(stringResource(2131887067), stringResource(2131887066))
        // Weight 1 gives the picker the height left over after the header and button. Title,
        // headline and mode toggle are hidden.
        DateRangePicker(
            state = dateRangePickerState,
            modifier = Modifier.weight(1f, true),
            dateFormatter = DatePickerDefaults.dateFormatter(selectedDateSkeleton = "MMMd"),
            title = {},
            headline = null,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(containerColor = ThemeColorTokens.ScreenBackground)
        )
        val isEnabled = isNextEnabled.value
        // Total height is 64dp. The 24dp bottom padding sits inside it, leaving 40dp for the
        // button.
        PrimaryButton(
            onClick = { showDialog.value = true },
            modifier = Modifier
                .height(40.dp + 24.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            enabled = isEnabled
        ) {}
    }
}
