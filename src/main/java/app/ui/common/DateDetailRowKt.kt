/*
 * Draws one clickable list row, 64 dp tall, built only from its parameters and keeping no state.
 * It shows an optional leading icon, then a title above a formatted date line, then an amount
 * above a tagged value at the end, and finally a disclosure arrow. Taps go straight to onClick.
 * The enabled flag only wraps the icon in a badge, and highlighted only lowers the row's opacity.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import app.utils.formatAmount
import app.utils.formatDate
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.renderPaddedText as AmountTag
import java.time.format.FormatStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailRow(
    icon: Int,
    title: String,
    date: String,
    amount: Double,
    value: Double,
    label: String,
    highlighted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    // A highlighted row is drawn at half opacity (0.5) and a normal one fully opaque; the alpha
    // modifier below applies it to every child of the row.
    val alpha = if (highlighted) 0.5f else 1.0f

    // Because clickable is the last modifier on the row, the whole row is the touch target,
    // including the padded icon and the disclosure arrow.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .height(64.dp)
            .alpha(alpha)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With enabled, the BadgedBox and its empty Badge are composed even when icon is 0, so the
        // badge can show without any image.
        if (enabled) {
            // Icon wrapped in a badge
            BadgedBox(badge = { Badge() }) {
                // Resource id 0 is never a valid Android resource, so icon 0 means no leading
                // image and painterResource is not called.
                if (icon != 0) Image(
                    painter = painterResource(id = icon),
                    contentDescription = "Icon",
                    modifier = Modifier
                        .padding(start = 16.dp, end = 3.dp)
                        .size(width = 24.dp, height = 24.dp)
                )
            }
        } else {
            // Same 0 check as the badged branch, but without the 3 dp end padding.
            if (icon != 0) Image(
                painter = painterResource(id = icon),
                contentDescription = "Icon",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(width = 24.dp, height = 24.dp)
            )
        }

        // The fraction applies to the width left after the icon, e.g. 300 dp remaining gives about
        // 201 dp for the title and date, leaving the rest for the amounts and arrow.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(0.67f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyLarge
            )
            // The raw date string goes through formatDate with the yyyy-MM-dd pattern and MEDIUM
            // style, and the result fills the argument of the Column_TicketID string resource.
            Text(
                text = stringResource(
                    R.string.Column_TicketID,
                    formatDate("yyyy-MM-dd", FormatStyle.MEDIUM, date)
                ).format(),
                color = ThemeColorTokens.fieldPlaceholder,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The weighted spacer takes all leftover width and pushes the amount column and arrow
        // against the end edge.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // amount and value are formatted with the same label and the same argument 12, so both
            // right-aligned lines match; only value is drawn inside AmountTag with button colours.
            Text(
                text = amount.formatAmount(label, 12),
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
            AmountTag(
                text = value.formatAmount(label, 12),
                color = ThemeColorTokens.ButtonText,
                backgroundColor = ThemeColorTokens.primaryButtonBackground
            )
        }

        // The disclosure arrow is always shown, and its 16 dp end inset matches the icon's 16 dp
        // start inset.
        Image(
            painter = painterResource(id = R.drawable.ic_disclosure),
            contentDescription = "Disclosure icon",
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
    }
}
