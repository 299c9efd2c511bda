/*
 * Shows a label in a row, either fully uppercased or lowercased with its first character
 * title-cased, followed by an optional badge.
 */
package app.checkout

import app.theme.ThemeColorTokens
import com.meltenor.meltenor.screens.common.components.renderPaddedText as PaddedText
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.Locale

@Composable
fun CapitalizedText(
    text: String, modifier: Modifier, color: Color = ThemeColorTokens.textSecondary, badge: String? = null,
    textColor: Color? = null, backgroundColor: Color? = null, uppercase: Boolean = false
) {
    // Locale.ROOT keeps the case mapping the same whatever the device locale is. Example: "hELLO
    // wORLD" becomes "Hello world", and an empty text stays empty.
    val displayText = if (uppercase) {
        text.uppercase(Locale.ROOT)
    } else {
        val formatted = text.lowercase(Locale.ROOT)
        if (formatted.isNotEmpty()) {
            val first = formatted[0]
            // A first character that is not lowercase after lowering, such as a digit, is kept
            // unchanged.
            val upper = if (!first.isLowerCase())
                first.toString()
            else
                first.titlecase(Locale.ROOT)
            upper + formatted.substring(1)
        } else {
            formatted
        }
    }

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The weight with fill gives the text all the width left over, which pushes the badge to
        // the end of the row.
        Text(
            text = displayText,
            color = color,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 19.dp)
                .weight(1f, true),
            style = MaterialTheme.typography.labelLarge
        )
        // The badge is drawn only when one is given, and null colors fall back to the theme's
        // label colors.
        badge?.let {
            Box(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                PaddedText(
                    it,
                    textColor ?: ThemeColorTokens.labelColor,
                    backgroundColor ?: ThemeColorTokens.labelBackground
                )
            }
        }
    }
}
