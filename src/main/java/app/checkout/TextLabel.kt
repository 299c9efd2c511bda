/*
 * Wraps Material Text with defaults of centred alignment, the theme's primary text colour and the
 * bodyMedium style. Unlike the other row helpers, callers must always pass a modifier.
 */
package app.checkout

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.ThemeColorTokens

@Composable
fun renderTextLabel(
    text: String,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
    color: Color = ThemeColorTokens.primaryText,
    style: TextStyle = MaterialTheme.typography.bodyMedium
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = style
    )
}
