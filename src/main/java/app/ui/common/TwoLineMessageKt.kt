/*
 * Draws a full-width message row with no click handling: a left column with a headline built from
 * firstLine and secondLine over an "x count" line, and a right-aligned column with nextLine above
 * a formatted resource string. The headline built in the left column is also the format argument
 * of that resource string, so both sides show the same text.
 */
package app.ui.common

import com.meltenor.meltenor.R
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens

@Composable
fun TwoLineMessage(firstLine: String, secondLine: String, nextLine: String, title: String, count: Int, modifier: Modifier = Modifier) {
    // The 64dp height is only a minimum, and the 16dp horizontal padding comes after background,
    // so the background fills the padding while both columns are inset from the row edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .defaultMinSize(minHeight = 64.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(0.75f),
            verticalArrangement = Arrangement.Center,
        ) {
    // Worked cases: ("Mon", "-2") gives "Mon -2", ("", "-2") gives "2", and ("", "2") keeps "2";
    // an empty firstLine with an empty secondLine yields an empty headline.
    var title: String = secondLine
	if (firstLine.isNotEmpty()) {
	       title = "$firstLine $secondLine"
	} else if (secondLine.startsWith("-")) {
	  // Without a first line, a leading "-" is stripped.
	  title = secondLine.drop(1)
	}
            Text(
	      text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = "x $count",
                color = ThemeColorTokens.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The weighted spacer takes the width left after the 75% left column and the right column,
        // pushing the right column to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = nextLine,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The format argument is the headline built above, not nextLine.
            Text(
                text = stringResource(R.string.brs_there_are_new_messages_without_count_fmt, title),
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
