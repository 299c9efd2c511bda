/*
 * Draws a clickable row that spans the full width and is 56 dp tall, showing a chevron icon
 * followed by text on the theme background.
 */
package app.checkout

import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun IconText(text: String, modifier: Modifier, color: Color, onClick: () -> Unit) {
    val textColor = color
    // The caller's modifier is applied first, then width, background, height and clickable, so a
    // tap anywhere in the 56 dp row calls onClick.
    Row(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .height(56.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The chevron is padded 16 dp from the start and 10 dp from the text, and its content
        // description is the fixed string "Icon".
        Image(
            painterResource(R.drawable.ic_chevron_right),
            "Icon",
            Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 10.dp,
                bottom = 0.dp
            )
        )
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
