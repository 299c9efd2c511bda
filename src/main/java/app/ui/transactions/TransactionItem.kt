/*
 * Draws one transaction row: an icon picked by kind, then the amount and a short localized date on
 * one line, with the description below. Rows with READ access are drawn at half opacity.
 */
package app.ui.transactions

import app.ui.screens.ItemColors
import app.theme.ThemeColorTokens
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meltenor.meltenor.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun TransactionItem(
    kind: TransactionKind,
    access: AccessLevel,
    amount: String,
    description: String,
    date: String,
    colors: ItemColors,
    modifier: Modifier = Modifier,
    height: Double = 76.0,
) {
    // No else branch exists, so a new TransactionKind value needs its own drawable branch here or
    // this when stops compiling.
    val icon = when (kind) {
        TransactionKind.ONE -> R.drawable.ic_one
        TransactionKind.TWO -> R.drawable.ic_two
        TransactionKind.THREE -> R.drawable.ic_three
        TransactionKind.FOUR -> R.drawable.ic_four
    }
    // READ access dims the row to 0.5 alpha. Every other access level stays fully opaque.
    val alpha = if (access == AccessLevel.READ) 0.5f else 1f

    // The caller's modifier is applied first. height is only a minimum (76 dp by default), so
    // taller text grows the row. Because alpha comes after background, the background stays opaque
    // and only the icon and text are dimmed.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = height.dp)
            .background(MaterialTheme.colorScheme.background)
            .alpha(alpha)
            .clickable(onClick = colors),
    ) {
        // The vertical padding is 2 + 12 = 14 dp. With the 28 dp size, this gives the icon a 56 dp
        // box with 16 dp on each side.
        Image(
            painterResource(icon),
            "Icon",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp + 12.dp).size(28.dp, 28.dp),
        )
        // The 12 dp vertical padding lines the text block up with the icon's padded box.
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(amount, color = ThemeColorTokens.TextPrimary, style = MaterialTheme.typography.bodyLarge)
                // Show only the date part of the timestamp, in the short localized form
                val formatted = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
                // formatted comes from date, which must match yyyy-MM-dd'T'HH:mm:ssXXX with an
                // offset such as Z or +01:00, or parse throws during composition. Only the
                // calendar date as written is kept: the time and offset are dropped, not
                // converted. weight(1f) lets the date fill the width left after the amount,
                // right-aligned.
                Text(
                    formatted,
                    modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                    color = ThemeColorTokens.TextSecondary,
                    textAlign = TextAlign.Right,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // The description takes 88% of the column width.
            Text(
                description,
                modifier = Modifier.fillMaxWidth(0.88f),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
