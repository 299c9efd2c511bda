/*
 * Renders promo code cards in two forms, active and used or expired. Both build on one private
 * frame that lays out an icon, the code's name over caller-supplied detail lines, and a value text
 * on the right. The value comes from promoValue and dates go through promoDate, so both card kinds
 * format them the same way. A card is clickable only when onClick is non-null.
 */
package app.promocode

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import app.utils.Formatters
import app.utils.formatAmount
import com.meltenor.meltenor.R

/** An active (available or activated) code: name, offer, condition, expiry, and its value on the right. */
@Composable
fun ActivePromoCodeCard(
    name: String,
    label: String,
    conditionLabel: String?,
    dateOfExpiry: String,
    currency: String,
    amount: Double?,
    percentage: Double?,
    onClick: (() -> Unit)?,
) {
    // The filled icon marks a code that can still be used; UsedPromoCodeCard uses the outline one.
    PromoCodeCardFrame(R.drawable.ic_promo_code_fill, name, promoValue(amount, percentage, currency), onClick) {
        Text(label, style = MaterialTheme.typography.bodyMedium, color = ThemeColorTokens.contentPrimary)
        // The condition line is skipped for both null and empty, so no blank row appears.
        if (!conditionLabel.isNullOrEmpty()) {
            Text(conditionLabel, style = MaterialTheme.typography.bodySmall, color = ThemeColorTokens.contentSecondary)
        }
        // The label and date are joined by concatenation rather than a format string, so the label
        // always comes first whatever the locale.
        Text(
            stringResource(R.string.expires_at) + " " + promoDate(dateOfExpiry),
            style = MaterialTheme.typography.bodySmall,
            color = ThemeColorTokens.contentSecondary
        )
    }
}

/** A used or expired code: name, the day it was used (or expired), and its value. */
@Composable
fun UsedPromoCodeCard(
    name: String,
    dateOfExpiry: String,
    usedOn: String?,
    status: String,
    currency: String,
    onClick: (() -> Unit)?,
    amount: Double?,
    percentage: Double?,
) {
    PromoCodeCardFrame(R.drawable.ic_promo_code_outline, name, promoValue(amount, percentage, currency), onClick) {
        // An expired status, or no usedOn date, shows the expiry date; only a code that is not
        // expired and has usedOn shows the day it was used. Example: status "used" with usedOn
        // null still reads as expired on dateOfExpiry.
        val line = if (status == "expired" || usedOn == null) stringResource(R.string.promo_expired_on, promoDate(dateOfExpiry))
        else stringResource(R.string.promo_used_on, promoDate(usedOn))
        Text(line, style = MaterialTheme.typography.bodySmall, color = ThemeColorTokens.contentSecondary)
    }
}

@Composable
private fun PromoCodeCardFrame(
    icon: Int,
    name: String,
    value: String,
    onClick: (() -> Unit)?,
    lines: @Composable () -> Unit,
) {
    // The clickable modifier is added only when onClick is set, so a card without a handler gets
    // no ripple and no click semantics.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColorTokens.cardBackground)
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative: contentDescription is null, so accessibility services skip
            // it.
            Image(painterResource(icon), contentDescription = null)
            // weight(1f) gives the text column the leftover width, which keeps the value text
            // pinned at the end of the row.
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(name, style = MaterialTheme.typography.titleMedium, color = ThemeColorTokens.contentPrimary)
                lines()
            }
            Text(value, style = MaterialTheme.typography.titleMedium, color = ThemeColorTokens.contentPrimary)
        }
    }
}

/** Same rule as PromoCodeCard: a fixed amount before a percentage (a whole number, 15 = 15%); neither gives "". */
@Composable
private fun promoValue(amount: Double?, percentage: Double?, currency: String): String = when {
    amount != null -> stringResource(R.string.promo_amount, formatAmount(amount, currency))
    // formatPercent is given a fraction, so a percentage of 15.0 is passed as 0.15.
    percentage != null -> stringResource(R.string.promo_percentage, Formatters.formatPercent(percentage / 100.0))
    else -> ""
}

/** The server's day ("2025-06-30") in the locale's style; any other form as it came. */
private fun promoDate(date: String): String = app.utils.formatDate(pattern = "yyyy-MM-dd", date = date)
