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

/**
 * Four fixed 25dp rows under the heading: code, item, percentage and discount.
 */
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
        disclosureRow(label = stringResource(R.string.promo_code_name), value = promoCode, valueColor = ThemeColorTokens.fieldBorderValue, labelStyle = typography.labelLarge, valueStyle = typography.labelLarge, height = 25.dp)
        disclosureRow(label = stringResource(R.string.promo_item_name), value = title, labelColor = ThemeColorTokens.contentPrimary, labelStyle = typography.bodyMedium, valueStyle =typography.bodyMedium, height = 25.dp)
        // The percentage arrives as a whole number and is divided by 100 before formatting, so
        // 20.0 becomes 0.2.
        disclosureRow(label = stringResource(R.string.promo_percent), value = Formatters.formatPercent(percentage/100.0), labelColor = ThemeColorTokens.fieldBorderValue, valueColor = ThemeColorTokens.fieldBorderValue, labelStyle = typography.bodyMedium, valueStyle =typography.bodyMedium, height = 25.dp)
        // The discount is shown exactly as passed in; unlike the percentage, it is not formatted
        // here.
        disclosureRow(label = stringResource(R.string.promo_discount), value = amount, labelColor = ThemeColorTokens.contentSecondary, valueColor = ThemeColorTokens.contentSecondary, labelStyle = typography.titleMedium, valueStyle =typography.titleMedium, height = 25.dp)
    }
}
