/*
 * Stacks four non-clickable label–value rows in a start-aligned column, each with a 25 dp minimum
 * height: a quote label, the quote value, a formatted exchange rate and a note. Only colors and
 * text styles differ between the rows, so the first reads as primary and the rest as secondary
 * detail.
 */
package app.checkout

import com.meltenor.meltenor.R
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import app.utils.Formatters as RateFormatter

@Composable
internal fun rateSummary(
    label: String,
    value: String,
    rate: Double,
    note: String,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the subtitle color is overridden here, so the title keeps the default primary color
        // and the bodyLarge style.
        disclosureRow(
            title = stringResource(R.string.foundation_quote_label),
            subtitle = label,
            minHeight = 25.dp,
            subtitleColor = ThemeColorTokens.textPrimary,
        )
        disclosureRow(
            title = stringResource(R.string.quote_rate_label),
            subtitle = value,
            minHeight = 25.dp,
            titleColor = ThemeColorTokens.fieldPlaceholder,
            titleStyle = MaterialTheme.typography.bodySmall,
            subtitleStyle = MaterialTheme.typography.bodySmall,
        )
        // rate is divided by 100 before it reaches formatPercent, so an incoming 4.5 arrives at
        // the formatter as 0.045.
        disclosureRow(
            title = stringResource(R.string.quote_exchange_rate_label),
            subtitle = RateFormatter.formatPercent(rate / 100.0),
            minHeight = 25.dp,
            titleColor = ThemeColorTokens.textSecondary,
            subtitleColor = ThemeColorTokens.textSecondary,
            titleStyle = MaterialTheme.typography.bodySmall,
            subtitleStyle = MaterialTheme.typography.bodySmall,
        )
        disclosureRow(
            title = stringResource(R.string.quote_rate_note_label),
            subtitle = note,
            minHeight = 25.dp,
            titleColor = ThemeColorTokens.textSecondary,
            subtitleColor = ThemeColorTokens.textSecondary,
        )
    }
}
