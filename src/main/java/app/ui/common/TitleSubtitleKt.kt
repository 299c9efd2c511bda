/*
 * Draws a fixed-height, full-width row with a title over a subtitle. Both colors can be
 * overridden, and the default height is 88dp. The row pads 16dp on each side and centers one
 * column vertically; the column takes the rest of the width minus another 16dp end gap. Title and
 * subtitle each get weight 2, so they split the column height evenly: at 88dp, each gets 44dp.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.ui.theme.textRed
import app.ui.theme.textWhite

@Composable
fun TitleSubtitle(
    title: String, subtitle: String,  modifier: Modifier = Modifier,
    titleColor: Color = textRed, subtitleColor: Color = textWhite, height : Float = 88f) {
    Row (
        modifier = modifier
            .fillMaxWidth(1f)
            .background(color = MaterialTheme.colorScheme.background)
            .height(height.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column (
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .weight(1f, fill = true)
        ) {
            // wrapContentSize centers the title vertically inside its weighted slot instead of
            // leaving it at the top.
            Text(
                modifier = Modifier
                    .weight(2f, fill = true)
                    .wrapContentSize(Alignment.Center),
                text = title,
                color = titleColor,
                style = MaterialTheme.typography.bodyLarge
            )
            Text (
                modifier = Modifier.weight(2f, fill = true).offset(y = (-4).dp),
                // literal "\n" sequences in the subtitle become line breaks
                text = subtitle.replace("\\n","\n"),
                color = subtitleColor,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
