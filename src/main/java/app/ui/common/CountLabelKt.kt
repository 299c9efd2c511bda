/*
 * Draws a full-width clickable row of fixed height: a tinted icon, a column with a pluralized
 * count over a secondary label, and optional caller content at the far end. Taps anywhere on the
 * row go to onClick.
 */
package app.ui.common

import com.meltenor.meltenor.R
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens

/**
 * trailing has no default value, so each caller must pass it, using null for a row with nothing at
 * the end.
 */
@Composable
fun CountLabel(
    count: Int,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Double = 60.0,
    trailing: (@Composable () -> Unit)?,
) {
    // height is applied as an exact height, not a minimum, so the row does not grow for taller
    // text; the default gives 60dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .height(height.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_sheet_music),
            contentDescription = "Icon",
            modifier = Modifier.padding(start = 16.dp),
            colorFilter = ColorFilter.tint(ThemeColorTokens.IconTint),
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // count picks the plural form under the locale's rules and is also the format
            // argument, so counts 1 and 5 can select different strings, each showing its own
            // number.
            Text(
                text = pluralStringResource(R.plurals.chatList_num_chat_fmt, count, count),
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = label,
                color = ThemeColorTokens.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Optional trailing content is pushed to the end of the row.
        if (trailing != null) {
            // The weighted spacer takes all width left after the icon and text column; with
            // trailing null no spacer is added and the text stays packed next to the icon.
            Spacer(modifier = Modifier.weight(1f))
            trailing()
        }
    }
}
