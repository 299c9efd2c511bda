package app.trips.creation

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.checkout.IconLabelRow
import app.core.navigation.NavigationController
import app.trips.coroutines.TripViewModel
import app.utils.IconResolver

internal fun LazyListScope.StepperOptionsContent(
    countries: LinkedHashMap<String, Array<String>>,
    context: Context,
    selectedCountry: MutableState<String>,
    navHost: NavigationController,
    isArrival: MutableState<Boolean>,
    flightType: TripFlightType,
    viewModel: TripViewModel,
) {
    // Adds one lazy item per entry, in the map's insertion order. Keys are ignored. Each value
    // must hold at least two elements, index 0 the code and index 1 the name, or indexing throws.
    countries.forEach { (_, countryDetails) ->
        val countryCode = countryDetails[0]
        val countryName = countryDetails[1]

        item {
            val resId = IconResolver.resolveDrawableId(context,  countryCode)
            // Selection is matched on the country code, not the name.
            val isSelected = selectedCountry.value == countryCode

            IconLabelRow.renderIconLabelRow(
                iconRes = resId,
                label = countryName,
                onClick = ExitPointResetAction2(navHost, isArrival, selectedCountry, countryCode, flightType, viewModel),
                isSelected = isSelected,
            )
        }
    }
}
