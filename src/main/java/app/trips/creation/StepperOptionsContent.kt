/*
 * Adds one flag row per country to a lazy list. Clicking a row makes its code the shared
 * selection, and that row then shows as expanded.
 */
package app.trips.creation

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.common.FlagItem
import app.utils.IconResolver

internal fun LazyListScope.StepperOptionsContent(
    countries: LinkedHashMap<String, Array<String>>,
    context: Context,
    selectedCountry: MutableState<String>,
) {
    // Map keys are ignored, and rows follow the map's insertion order.
    countries.forEach { (_, countryDetails) ->
        val countryCode = countryDetails[0]
        // Each value needs the code at index 0 and the name at index 1, or indexing throws.
        val countryName = countryDetails[1]
        item {
            val resId = IconResolver.resolveDrawableId(context,  countryCode)
            // Only the row whose code equals the selection is expanded, so duplicate codes would
            // expand together.
            val isSelected = selectedCountry.value == countryCode
            FlagItem(
                text = countryName,
                flagRes = resId,
                expanded = isSelected,
                onClick = { selectedCountry.value = countryCode },
            )
        }
    }
}
