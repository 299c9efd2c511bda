/*
 * Shows a purchase summary block for an applied promo code: a heading, followed by label/value
 * rows for the code, the item title, the percentage and the discount. Each row is built by
 * disclosureRow with a 25dp minimum height, and rows stack in call order. Only the percentage is
 * formatted here; the other values are shown as passed in.
 */
package app.promocode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import app.utils.Formatters
import app.checkout.disclosureRow
import com.meltenor.meltenor.R

@Composable
fun PromoSummary(
    promoCode: String,
    title: String,
    percentage: Double,
    amount: String,
    modifier: Modifier = Modifier
){
    val typography = MaterialTheme.typography

    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.purchase),
            modifier = Modifier
                .height(25.dp)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            style = typography.titleMedium,
            color = ThemeColorTokens.contentPrimary
        )
        // Only the subtitle colour is given for the code row, so its title colour is left to
        // disclosureRow's default.
        disclosureRow(title = stringResource(R.string.promo_code_name), subtitle = promoCode, subtitleColor = ThemeColorTokens.fieldBorderValue, titleStyle = typography.labelLarge, subtitleStyle = typography.labelLarge, minHeight = 25.dp)
        disclosureRow(title = stringResource(R.string.promo_item_name), subtitle = title, titleColor = ThemeColorTokens.contentPrimary, titleStyle = typography.bodyMedium, subtitleStyle =typography.bodyMedium, minHeight = 25.dp)
        // The percentage arrives as a whole-number percent and is divided by 100 before
        // formatPercent, so 12.5 becomes 0.125.
        disclosureRow(title = stringResource(R.string.promo_percent), subtitle = Formatters.formatPercent(percentage/100.0), titleColor = ThemeColorTokens.fieldBorderValue, subtitleColor = ThemeColorTokens.fieldBorderValue, titleStyle = typography.bodyMedium, subtitleStyle =typography.bodyMedium, minHeight = 25.dp)
        // The amount string is displayed unchanged, so callers must pass it already formatted with
        // its currency.
        disclosureRow(title = stringResource(R.string.promo_discount), subtitle = amount, titleColor = ThemeColorTokens.contentSecondary, subtitleColor = ThemeColorTokens.contentSecondary, titleStyle = typography.titleMedium, subtitleStyle =typography.titleMedium, minHeight = 25.dp)
    }
}
