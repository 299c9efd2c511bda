/*
 * Lets the user type an exit point that is not in the list and choose how it is left, then writes
 * both into the view model's trip update. The tile index lives in selectedTypeState, which is also
 * handed to each icon content so it can follow the current choice, and the typed text lives in
 * datesExists. Every recomposition recomputes arrivalDateValid from both, and that flag enables
 * Continue. The click maps the tile index through OTHER_EXIT_POINT_TYPES, clears exitPointID and
 * navigates to the time frame step.
 */
package app.trips.creation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.TextInputField
import com.meltenor.meltenor.screens.common.components.ToggleButton
import app.trips.coroutines.TripViewModel
import app.trips.types.ExitPointType
import app.theme.DescriptionTextColor
import app.theme.OptionButtonColor
import app.theme.ProgressIndicatorColor
import app.theme.ProgressTrackColor
import app.theme.SelectedOptionButtonColor

/** The exit-point type each tile stands for: plane, train, car (a road border), boat, other. */
val OTHER_EXIT_POINT_TYPES = mapOf(
    1 to ExitPointType.EXIT_POINT_TYPE_AIRPORT, 2 to ExitPointType.EXIT_POINT_TYPE_STATION,
    3 to ExitPointType.EXIT_POINT_TYPE_BUS, 4 to ExitPointType.EXIT_POINT_TYPE_PORT_OF_ENTRY,
    6 to ExitPointType.EXIT_POINT_TYPE_OTHER,
)

/**
 * Step "tripStepperOtherExitPoint": an exit point that is not listed, typed in, with the means of
 * transport it is left by. selectedType stays 0 until a tile is tapped; the tiles store 1, 2, 3, 4
 * and 6, and no tile stores 5. Continue stores both on the trip update (in place of a listed exit
 * point) and goes to the time frame.
 */
@Composable
fun TripCreationTypeStepperScreen(
    navController: NavController,
    viewModel: TripViewModel,
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Rebuilt on every composition. Only the instance captured when the effect below starts is
    // published.
    val topBarState = stepTopBar(stringResource(2131887081), navController)

    // Publishes this screen's top bar to the host
    LaunchedEffect(onTopAppBarStateChange) {
        // The effect is keyed on the callback alone. A new topBarState with the same callback is
        // therefore not published again until the callback instance changes.
        OtherExitPointTopBarEffect(onTopAppBarStateChange, topBarState)
    }

    // Starts on what was typed in before. Held with remember, not rememberSaveable, so after the
    // activity is recreated the selection starts again from the trip while the entered text below
    // survives.
    val update = viewModel.getTripUpdate()
    // Matches the stored exitPointOtherType against each map entry's enum value. For example, a
    // stored value equal to EXIT_POINT_TYPE_STATION.value selects key 2. No match, including a
    // null type, gives 0, so no tile is highlighted and Continue stays disabled.
    val selectedTypeState = remember {
        mutableStateOf(OTHER_EXIT_POINT_TYPES.entries.find { it.value.value == update.exitPointOtherType }?.key ?: 0)
    }
    // Writes through this delegate go to the same state object the icon contents receive, so a tap
    // recolors the button and lets its content react in the same frame.
    var selectedType by selectedTypeState
    // Survives recreation through rememberSaveable. It starts from the stored exitPointOther, or
    // from an empty string when that is null.
    val datesExists = rememberSaveable { mutableStateOf(update.exitPointOther.orEmpty()) }
    // Written during composition rather than remembered logic, so its saved value is always
    // overwritten on the next pass.
    val arrivalDateValid = rememberSaveable { mutableStateOf(false) }
    // The next button is enabled once text is entered and an option is selected
    arrivalDateValid.value = datesExists.value.isNotEmpty() && selectedType > 0
    // Progress is the constant 0.7 and reads no state.
    StepProgress(0.7f)
    // The outer column splits the height between the scrolling content and the button row, which
    // stays pinned at the bottom.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // weight(1f) gives this column all the height the button row leaves, and anything taller
        // scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            TripCreationHeader(stringResource(2131887079), stringResource(2131887077), null)
            val shape = RoundedCornerShape(12)
            val unselectedColors = ButtonDefaults.buttonColors(containerColor = OptionButtonColor)
            val selectedColors = ButtonDefaults.buttonColors(containerColor = SelectedOptionButtonColor)
            // Sizes scale with the screen width in dp. At 360 dp a tile is 100.08 dp wide and
            // 79.92 dp high, and its icon is 24.12 dp. These are Doubles turned into Dp with .dp.
            val screenWidth = LocalConfiguration.current.screenWidthDp
            val buttonWidth = screenWidth * 0.278
            val iconSize = screenWidth * 0.067
            val buttonHeight = screenWidth * 0.222
            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. The
            // tiles already have a fixed height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                // Each tile writes a fixed key. Tapping the selected tile again leaves it
                // selected, because nothing clears the choice back to 0.
                Button(
                    onClick = { selectedType = 1 },
                    modifier = Modifier
                        .width(buttonWidth.dp)
                        .height(buttonHeight.dp),
                    shape = shape,
                    colors = if (selectedType == 1) selectedColors else unselectedColors,
                    contentPadding = PaddingValues(4.dp)
                ) {
                    // Gets the state object, not its value, so the content reads the selection
                    // itself and recomposes when it changes.
                    PlaneIconContent(selectedTypeState, iconSize)
                }
                Spacer(modifier = Modifier.width(14.dp))
                Button(
                    onClick = { selectedType = 2 },
                    modifier = Modifier
                        .width(buttonWidth.dp)
                        .height(buttonHeight.dp),
                    shape = shape,
                    colors = if (selectedType == 2) selectedColors else unselectedColors,
                    contentPadding = PaddingValues(4.dp)
                ) {
                    TrainIconContent(selectedTypeState, iconSize)
                }
                Spacer(modifier = Modifier.width(14.dp))
                Button(
                    onClick = { selectedType = 3 },
                    modifier = Modifier
                        .width(buttonWidth.dp)
                        .height(buttonHeight.dp),
                    shape = shape,
                    colors = if (selectedType == 3) selectedColors else unselectedColors,
                    contentPadding = PaddingValues(4.dp)
                ) {
                    CarIconContent(selectedTypeState, iconSize)
                }
                Spacer(modifier = Modifier.width(16.dp))
            }
            Spacer(modifier = Modifier.height(18.dp))
            // The second row is centered and holds keys 4 and 6 with one 14 dp gap. The first row
            // is padded by 16 dp spacers at both ends instead.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Center
            ) {
                Button(
                    onClick = { selectedType = 4 },
                    modifier = Modifier
                        .width(buttonWidth.dp)
                        .height(buttonHeight.dp),
                    shape = shape,
                    colors = if (selectedType == 4) selectedColors else unselectedColors,
                    contentPadding = PaddingValues(4.dp)
                ) {
                    BoatIconContent(selectedTypeState, iconSize)
                }
                Spacer(modifier = Modifier.width(14.dp))
                // Key 6 maps to EXIT_POINT_TYPE_OTHER in OTHER_EXIT_POINT_TYPES.
                Button(
                    onClick = { selectedType = 6 },
                    modifier = Modifier
                        .width(buttonWidth.dp)
                        .height(buttonHeight.dp),
                    shape = shape,
                    colors = if (selectedType == 6) selectedColors else unselectedColors,
                    contentPadding = PaddingValues(4.dp)
                ) {
                    LuggageIconContent(selectedTypeState, iconSize)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Explanatory text above the input, indented to match the field.
            Text(
                text = stringResource(2131887078),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = DescriptionTextColor,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Each keystroke replaces datesExists.value, which recomposes the screen and
            // recomputes arrivalDateValid. ImeAction.Done only sets the keyboard's action key,
            // since no keyboard actions are passed here.
            TextInputField.Content(
                value = datesExists.value,
                label = stringResource(2131887080),
                onValueChange = { datesExists.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                )
            )
        }
        // The click clears exitPointID before writing the typed point, so the trip holds the typed
        // point and no listed one. Text is trimmed first, so "  Gate B " is stored as "Gate B".
        // getValue throws for a key the map lacks, such as 0. All writes happen before navigate,
        // so the next step reads the updated values.
        Row {
            // Enabled only when text is present and selectedType > 0. A click therefore stores the
            // type of one of 1, 2, 3, 4 or 6, and the text, in place of a listed exit point.
            ToggleButton(
                onClick = {
                    update.exitPointID = null
                    update.exitPointOther = datesExists.value.trim()
                    update.exitPointOtherType = OTHER_EXIT_POINT_TYPES.getValue(selectedType).value
                    navController.navigate("tripStepperTimeRange")
                },
                modifier = Modifier
                    .height(64.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                enabled = arrivalDateValid.value
            ) {
                // With a null contentDescription, the icon adds no spoken label to the button.
                Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
            }
        }
    }
}
