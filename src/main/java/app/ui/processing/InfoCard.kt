/*
 * Draws a clickable card with a heading above a detail line and a disclosure image at its trailing
 * end. The whole card triggers onClick. Both texts use the same content color and differ only in
 * typography and padding.
 */
package app.ui.processing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp

import app.theme.ThemeColorTokens

// The modifier argument is not applied; the card always starts from the empty Modifier.
@Composable
fun showInfoCard(heading: String, detail: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val cardColors = CardDefaults.cardColors(containerColor = ThemeColorTokens.cardBackground)
    val cardShape = RoundedCornerShape(12.dp)

    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = cardShape,
        colors = cardColors
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Padding is applied before the fraction. For example, a 360 dp row leaves 328 dp
            // inside the padding, and the texts get about 292 dp of that, leaving room for the
            // image.
            Column(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(0.89f)) {
                Text(
                    heading,
                    modifier = Modifier.padding(top = 19.dp, bottom = 12.dp),
                    color = ThemeColorTokens.fieldContent,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    detail,
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = ThemeColorTokens.fieldContent,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The weighted spacer takes whatever width is left, pushing the image to the far end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(2131232718),
                contentDescription = "Disclosure",
                modifier = Modifier.padding(end = 16.dp)
            )
        }
    }
}
