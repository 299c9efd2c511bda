/*
 * Renders a 64dp-tall, full-width row summarizing a promo code: a leading icon, then either the
 * code's name with its discount value or a prompt to enter a code, and optionally a trailing
 * chevron. One condition, whether data?.name is non-empty, selects both the filled or outline icon
 * and which content branch is shown. showDisclosure controls both the tap behaviour and whether
 * the chevron is drawn.
 */
package app.promocode

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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
import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData

@Composable
fun PromoCodeCard(
    data: PromoCodeData?,
    currencyCode: String,
    showDisclosure: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = MaterialTheme.typography

    // The clickable modifier is always attached, but onClick is only passed when showDisclosure is
    // true. Otherwise NoOpCallback is used, so a tap on the row does nothing.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickable(
                onClick = if(showDisclosure) onClick else NoOpCallback
            )
    ) {
        // A null data, null name or empty name all pick the outline icon. Only a non-empty name
        // gets the filled icon.
        Image(
            painter = if(!data?.name.isNullOrEmpty())
                painterResource(R.drawable.ic_promo_code_fill)
            else
                painterResource(R.drawable.ic_promo_code_outline),
            contentDescription = "Icon",
            modifier = Modifier
                .padding(start = 16.dp)
        )

        // This matches the icon condition above, so the filled icon always appears with the code
        // details and the outline icon with the entry prompt.
        if (!data?.name.isNullOrEmpty()) {

            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
            ) {
                // This branch only runs for a non-empty name, so the interpolation never prints
                // "null".
                Text(
                    text = "Promo code: ${data?.name}",
                    style = typography.bodyMedium,
                    color = ThemeColorTokens.contentPrimary,
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .padding(horizontal = 0.dp, vertical = 1.dp)
                )

                // A fixed amount takes precedence over a percentage. If both are null, the second
                // Text still renders, with an empty string and its vertical padding.
                val valueStr = when {
                    data?.amount != null -> {
                        // The amount is formatted with the caller-supplied currencyCode before
                        // being inserted into the promo_amount template.
                        val formattedAmount = formatAmount(data?.amount, currencyCode)
                        stringResource(R.string.promo_amount).format(formattedAmount)
                    }
                    data?.percentage != null -> {
                        // The percentage is held as a whole-number percent and divided by 100
                        // before formatting, so 20 is passed in as 0.2.
                        val formattedPercentageRate = Formatters.formatPercent(data.percentage.toDouble() / 100.0)
                        stringResource(R.string.promo_percentage).format(formattedPercentageRate)
                    }

                    else -> {
                        ""
                    }
                }
                Text(
                    text = valueStr,
                    style = typography.bodyMedium,
                    color = ThemeColorTokens.contentSecondary,
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .padding(horizontal = 0.dp, vertical = 1.dp)
                )
            }
        } else {
            // This prompt is shown whenever data is null or has no usable name.
            Text(
                text = stringResource(R.string.enter_promo_code),
                modifier = Modifier
                    .fillMaxWidth(0.85f)
                    .padding(start = 16.dp),
                style = typography.bodyMedium,
                color = ThemeColorTokens.contentPrimary
            )
        }

        // Returning from the Row lambda here skips the spacer and chevron entirely.
        if (!showDisclosure) return@Row

        // The weighted spacer pushes the chevron to the trailing edge. The chevron's 8dp offset
        // then shifts it right, into its 16dp end padding.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "Disclosure",
            modifier = Modifier
                .offset(x = 8.dp)
                .padding(end = 16.dp)
        )
    }
}
