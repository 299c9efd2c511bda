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
import app.theme.DescriptionTextColor
import app.theme.OptionButtonColor
import app.theme.ProgressIndicatorColor
import app.theme.ProgressTrackColor
import app.theme.SelectedOptionButtonColor

/**
 * Trip-type step of the creation stepper. selectedType stays 0 until a tile is tapped; the tiles
 * store 1, 2, 3, 4 and 6, and no tile stores 5.
 */
@Composable
fun TripCreationTypeStepperScreen(
    navController: NavController,
    viewModel: TripViewModel,
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Rebuilt on every recomposition; only the back arrow has an action, and it pops this screen
    // off the navigation stack.
    val topBarState = TopAppBarState(
        stringResource(2131887081),
        {},
        {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )

    // Publishes this screen's top bar to the host
    LaunchedEffect(onTopAppBarStateChange) {
        onTopAppBarStateChange(topBarState)
    }

    // Held with remember, not rememberSaveable, so after the activity is recreated the selection
    // starts at 0 again while the entered text below survives.
    var selectedType by remember { mutableStateOf(0) }
    val datesExists = rememberSaveable { mutableStateOf("") }
    val arrivalDateValid = rememberSaveable { mutableStateOf(false) }
    // The next button is enabled once text is entered and an option is selected
    arrivalDateValid.value = datesExists.value.isNotEmpty() && selectedType > 0
    // Progress is the constant 0.5 and reads no state.
    LinearProgressIndicator(
        progress = { 0.5f },
        modifier = Modifier.fillMaxWidth(),
        color = ProgressIndicatorColor,
        trackColor = ProgressTrackColor,
        strokeCap = StrokeCap.Butt,
        gapSize = 0.dp
    )
    // The 14dp spacing separates the scrolling options from the bottom button row.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // weight(1f) gives this column all height left after the button row, keeping the next
        // button at the bottom; verticalScroll lets the options scroll when that height is too
        // small.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            StepHeader(stringResource(2131887079), stringResource(2131887077), null)
            val shape = RoundedCornerShape(12)
            val unselectedColors = ButtonDefaults.buttonColors(containerColor = OptionButtonColor)
            val selectedColors = ButtonDefaults.buttonColors(containerColor = SelectedOptionButtonColor)
            // Tile and icon sizes scale with screen width in dp. At 360dp a tile is about 100.08 ×
            // 79.92dp with a 24.12dp icon. The first row then needs about 300.24dp of tiles plus
            // 60dp of spacers, roughly the full width.
            val screenWidth = LocalConfiguration.current.screenWidthDp
            val buttonWidth = screenWidth * 0.278
            val iconSize = screenWidth * 0.067
            val buttonHeight = screenWidth * 0.222
            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height; the
            // tiles have fixed heights anyway.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                Button(
                    onClick = { selectedType = 1 },
                    modifier = Modifier
                        .width(buttonWidth.dp)
                        .height(buttonHeight.dp),
                    shape = shape,
                    colors = if (selectedType == 1) selectedColors else unselectedColors,
                    contentPadding = PaddingValues(4.dp)
                ) {
                    // Each icon content gets the current selection and the width-derived icon
                    // size.
                    PlaneIconContent(selectedType, iconSize)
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
                    TrainIconContent(selectedType, iconSize)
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
                    CarIconContent(selectedType, iconSize)
                }
                Spacer(modifier = Modifier.width(16.dp))
            }
            Spacer(modifier = Modifier.height(18.dp))
            // The second row holds only two tiles, so it is centred rather than padded like the
            // first.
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
                    BoatIconContent(selectedType, iconSize)
                }
                Spacer(modifier = Modifier.width(14.dp))
                // This tile stores 6, not 5.
                Button(
                    onClick = { selectedType = 6 },
                    modifier = Modifier
                        .width(buttonWidth.dp)
                        .height(buttonHeight.dp),
                    shape = shape,
                    colors = if (selectedType == 6) selectedColors else unselectedColors,
                    contentPadding = PaddingValues(4.dp)
                ) {
                    LuggageIconContent(selectedType, iconSize)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(2131887078),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = DescriptionTextColor,
                style = MaterialTheme.typography.k
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Any non-empty text counts toward enabling the next button; the content itself is not
            // checked here.
            TextInputField(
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
        Row {
            // Enabled only when text is present and selectedType > 0. A click therefore stores one
            // of 1, 2, 3, 4 or 6 in viewModel.purchases.purchaseType.
            ToggleButton(
                onClick = {
                    viewModel.purchases.purchaseType = selectedType
                },
                modifier = Modifier
                    .height(64.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                enabled = arrivalDateValid.value
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
            }
        }
    }
}
