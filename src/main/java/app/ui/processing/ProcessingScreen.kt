/*
 * Draws a 64 dp-tall bar with the title "Processing Document" on the left and a padded "Pending
 * Verification" label on the right, over the theme background color.
 */
package app.ui.processing

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.meltenor.meltenor.screens.common.components.renderPaddedText as PaddedText

import app.theme.ThemeColorTokens

// The modifier argument is not applied; the bar always starts from the empty Modifier.
@Composable
fun ProcessingScreen(modifier: Modifier = Modifier) {
    // The background comes before height and padding, so it fills the whole 64 dp bar, including
    // the 16 dp side insets. Only the content is pulled in from the edges.
    val pad = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background, RectangleShape).height(64.dp).padding(16.dp, 0.dp)
    Row(modifier = pad, verticalAlignment = Alignment.CenterVertically) {
        Text("Processing Document", color = ThemeColorTokens.fieldPlaceholder, style = MaterialTheme.typography.titleMedium)
        // The spacer absorbs all leftover width, so the label stays at the right end whatever the
        // title length.
        Spacer(modifier = Modifier.weight(1f))
        PaddedText("Pending Verification", ThemeColorTokens.alertTint, ThemeColorTokens.backgroundCommon)
    }
}
