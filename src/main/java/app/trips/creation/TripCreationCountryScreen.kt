/*
 * Runs one country-picking step of trip creation, with the route argument choosing which side of
 * the trip it is for. The pick sits in a saveable holder seeded from the trip update held by
 * TripViewModel. The country list is built once from the context, and the continue button hands
 * the holder to SelectCountryAction.
 */
package app.trips.creation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.ToggleButton

/**
 * Steps "tripStepperCountry/arrival" and "tripStepperCountry/departure": the country the trip
 * arrives in, then the one it leaves from (EU countries). Continue stores the pick on the trip
 * update and goes to the next step (SelectCountryAction).
 */
@Composable
fun TripCreationCountryScreen(
    navController: NavController,
    tripFlightType: String,
    tripViewModel: TripViewModel,
    onTopAppBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    val flightType = TripFlightType.fromRoute(tripFlightType)
    val context = LocalContext.current
    // Built once for the screen's lifetime in composition; the order of its keys gives the list
    // positions used for scrolling.
    val countries = remember { stepperCountries(context) }
    val update = tripViewModel.getTripUpdate()
    // Starts on the country already chosen for this side, if any.
    val selectedCountry = rememberSaveable(flightType) {
        // Keyed on flightType, so a switch between arrival and departure seeds the holder again
        // from the other side's stored country.
        mutableStateOf((if (flightType == TripFlightType.ARRIVAL) update.arrivalCountry else update.departureCountry).orEmpty())
    }
    val listState = rememberLazyListState()

    val topAppBarState = stepTopBar(stringResource(R.string.countries_search_title), navController)
    LaunchedEffect(onTopAppBarStateChange) {
        CountryStepperTopBarEffect(onTopAppBarStateChange, topAppBarState)
    }
    // Brings the chosen country into view once.
    LaunchedEffect(flightType) {
        // indexOf returns -1 when there is no match, and position 0 is already visible, so the
        // scroll runs only for a match further down the list.
        val position = countries.keys.indexOf(selectedCountry.value)
        if (position > 0) CountryStepperEffect(this, listState, position)
    }

    // The progress bar stands at 0.4 on the arrival step and 0.5 on the departure step.
    StepProgress(if (flightType == TripFlightType.ARRIVAL) 0.4f else 0.5f)
    Column(modifier = modifier.fillMaxWidth().padding(top = 28.dp)) {
        TripCreationHeader(stringResource(R.string.countries_search_title), stringResource(R.string.countries_search_subtitle))
        LazyColumn(state = listState, modifier = Modifier.fillMaxWidth().weight(1f, true)) {
            StepperOptionsContent(countries, context, selectedCountry)
        }
        // The button cannot be clicked while the pick is empty, so SelectCountryAction runs only
        // once a country has been chosen.
        ToggleButton(
            onClick = SelectCountryAction(flightType, tripViewModel, selectedCountry, navController),
            modifier = Modifier
                .height(40.dp + 24.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            enabled = selectedCountry.value.isNotEmpty()
        ) {
            Text(stringResource(2131887082))
        }
    }
}
