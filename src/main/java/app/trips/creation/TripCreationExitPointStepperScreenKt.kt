package app.trips.creation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.ToggleButton
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Stepper step "tripStepperTimeRange": the departure time frame, one of TIME_FRAMES picked from a
 * dropdown. Continue stores it on the trip update and saves the trip (created, or edited when the
 * stepper edits one); the screen leaves once the save succeeded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripCreationTimeRangeScreen(
    navController: NavController,
    viewModel: TripViewModel,
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    val state = stepTopBar(stringResource(2131887100), navController)
    LaunchedEffect(onTopAppBarStateChange) {
        TimeStepperTopBarEffect(onTopAppBarStateChange, state)
    }

    ErrorDialog(
        viewModel.errorKey.value,
        viewModel.errorCode.value,
        navController,
        TripErrorCode.LOOKUP::titleResIdOf,
        TripErrorCode.LOOKUP::messageResIdOf,
        { viewModel.clearError() }
    )

    // A null time frame becomes "", and formatTimeFrame is skipped for it. formatTimeFrame reads
    // split[1], so it would throw on text without '-'.
    val departureTimeFrame = viewModel.getTripUpdate().departureTimeFrame.orEmpty()
    val selectedTimeFrame = if (departureTimeFrame.isNotEmpty()) {
        formatTimeFrame(departureTimeFrame)
    } else {
        ""
    }
    // The displayed text gets a fresh default whenever the trip's frame changes.
    val displayedTimeFrame = rememberSaveable(selectedTimeFrame) { mutableStateOf(selectedTimeFrame) }
    // The label (the raw "HH:mm-HH:mm" frame) is seeded from the trip only on the first
    // composition, so later changes to trip.departureTimeFrame do not overwrite what was picked.
    val labelState = rememberSaveable { mutableStateOf(departureTimeFrame) }
    val isExpanded = remember { mutableStateOf(false) }
    val isSaving = viewModel.isSaving.collectAsState()

    TripSavedNavigation(navController, viewModel)

    StepProgress(0.8f)
    Column(modifier = modifier.fillMaxWidth().padding(top = 28.dp)) {
        TripCreationHeader(stringResource(2131887098), stringResource(2131887097), null)
        ExposedDropdownMenuBox(
            expanded = isExpanded.value,
            onExpandedChange = { isExpanded.value = it },
            modifier = Modifier.fillMaxWidth().padding(24.dp, 0.dp),
            content = { SearchFieldContent(displayedTimeFrame, isExpanded, labelState, TIME_FRAMES)(this) }
        )
        Spacer(Modifier.weight(1f, true))
        // The button is enabled only when a time frame is set, and it shows loading while the
        // trip is being saved.
        ToggleButton(
            onClick = {
                viewModel.getTripUpdate().departureTimeFrame = labelState.value
                viewModel.saveTrip()
            },
            modifier = Modifier
                .height((40 + 24).dp)
                .fillMaxWidth()
                .padding(16.dp, 0.dp, 16.dp, 24.dp),
            isLoading = isSaving.value,
            enabled = labelState.value.isNotEmpty()
        ) {
            Text(stringResource(2131887082))
        }
    }
}

/**
 * Expects "HH:mm-HH:mm" and renders both ends as short localized times for the default locale. For
 * example, "08:00-10:00" gives "8:00 AM - 10:00 AM" in a US English locale. Bad input throws
 * DateTimeParseException or IndexOutOfBoundsException.
 */
fun formatTimeFrame(timeFrame: String): String {
    val split = timeFrame.split("-")
    // Both ends are placed on today's date in the system zone. A time inside a daylight-saving gap
    // is shifted forward by the gap length, so it may display an hour later.
    val start = DateTimeFormatter
        .ofLocalizedTime(FormatStyle.SHORT)
        .withZone(ZoneId.systemDefault())
        .format(
            ZonedDateTime.of(
                LocalDate.now(),
                LocalTime.parse(split[0]),
                ZoneId.systemDefault()
            )
        )

    val end = DateTimeFormatter
        .ofLocalizedTime(FormatStyle.SHORT)
        .withZone(ZoneId.systemDefault())
        .format(
            ZonedDateTime.of(
                LocalDate.now(),
                LocalTime.parse(split[1]),
                ZoneId.systemDefault()
            )
        )

    return "$start - $end"
}
