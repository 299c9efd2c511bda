/*
 * Draws a row label made of a 16 dp share icon followed by the given text, both in the field
 * placeholder color.
 */
package app.referral

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R

@Composable
internal fun RowScope.ReferralCodeLabelContent(
    label: String
) {
    // Only the end side has padding: its 6 dp is the gap between the icon and the label text.
    Icon(
        painter = painterResource(R.drawable.ic_share_arrow_line),
        contentDescription = "Share Icon",
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 0.dp)
            .size(16.dp),
        tint = ThemeColorTokens.fieldPlaceholder
    )
    // Without a modifier, the text takes its natural width.
    Text(
        text = label,
        color = ThemeColorTokens.fieldPlaceholder
    )
}
