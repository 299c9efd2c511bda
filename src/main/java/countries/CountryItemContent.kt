/*
 * Composable row for one country: it picks the text by route type, resolves an icon from the
 * country code and hands the row to renderIconLabelRow with capitalization turned off.
 */
package countries

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.checkout.renderIconLabelRow
import app.utils.IconResolver

class CountryItemContent(
    val label: String,
    val type: CountryRoutes,
    val dialCode: String,
    val context: Context,
    val countryCode: String,
    val viewModel: NavController,
    val flag: String
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the PHONE route shows the dial code: label "Chad" with dialCode "235" becomes "Chad
        // (+235)"; every other route shows the label alone.
        val displayLabel = if (type == CountryRoutes.PHONE) {
            "$label (+$dialCode)"
        } else {
            label
        }
        // A click stores the country code under the flag key in the previous screen, then
        // navigates back.
        renderIconLabelRow(
            iconRes = IconResolver.resolveDrawableId(
                context,
                countryCode
            ),
            text = displayLabel,
            onClick = OnActionClick(viewModel, flag, countryCode),
            capitalize = false
        )
    }
}
