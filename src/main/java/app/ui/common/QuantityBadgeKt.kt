/*
 * Draws a clickable list row at least height dp tall (64 by default). It shows a tinted tag icon,
 * then three text lines: a pluralized item count, the title, and the subtitle passed through
 * decodeName. Optional trailing content is placed at the end. The row holds no state, taps go to
 * onClick, and trailingContent is composed only when it is supplied.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import app.trips.details.OpenDocumentsViewer
import app.trips.details.decodeName
import com.meltenor.meltenor.R

@Composable
fun QuantityRow(
    count: Int,
    title: String,
    subtitle: String,
    onClick: OpenDocumentsViewer,
    modifier: Modifier = Modifier,
    height: Double = 64.0,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // defaultMinSize, unlike a fixed height, lets the row grow past height when the three text
    // lines need more room; the Double is turned into dp here.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .defaultMinSize(minHeight = height.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tag icon is tinted with backgroundCommon, the same colour used for the decoded
        // subtitle line.
        Image(
            painter = painterResource(R.drawable.ic_trip_tag),
            contentDescription = "Icon",
            modifier = Modifier.padding(start = 16.dp),
            colorFilter = ColorFilter.tint(ThemeColorTokens.backgroundCommon)
        )
        // The column takes 85% of the width left after the icon, so any trailing content fits only
        // in the remaining 15%.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(0.85f),
            verticalArrangement = Arrangement.Center
        ) {
            // count is passed twice, once to choose the plural form and once as the format
            // argument that puts the number into the text.
            Text(
                text = pluralStringResource(R.plurals.folder_items_count, count, count),
                modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.fieldPlaceholder,
                style = MaterialTheme.typography.bodySmall
            )
            // With the top padding on the count line, this bottom padding gives 8 dp above and
            // below the text block.
            Text(
                text = decodeName(subtitle),
                modifier = Modifier.padding(bottom = 8.dp),
                color = ThemeColorTokens.backgroundCommon,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Without trailing content no spacer is added, so the width beyond the column simply stays
        // empty.
        if (trailingContent != null) {
            // Pushes the trailing content to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            trailingContent()
        }
    }
}
