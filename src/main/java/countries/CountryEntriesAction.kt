/*
 * Fills a LazyListScope with one item per map entry, in the LinkedHashMap's insertion order; each
 * item is a CountryItemContent built from the entry's value array.
 */
package countries

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController

class CountryEntriesAction(
    val map: LinkedHashMap<String, Array<String>>,
    val type: CountryRoutes,
    val context: Context,
    val viewModel: NavController,
    val flag: String
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        map.entries.forEach { entry ->
            val countryInfo = entry.value
            // Each value array must hold at least three elements, read as country code, label and
            // dial code; a shorter array throws ArrayIndexOutOfBoundsException.
            val code = countryInfo[0]
            val label = countryInfo[1]
            val dialCode = countryInfo[2]

            val content = CountryItemContent(
                label = label,
                type = type,
                dialCode = dialCode,
                context = context,
                countryCode = code,
                viewModel = viewModel,
                flag = flag
            )
            listScope.item { content(this) }
        }
    }
}
