/*
 * Draws a full-width tappable row holding an icon, a label that is re-cased to sentence style by
 * default, and up to two trailing disclosure arrows. The whole row receives onClick, not just the
 * icon or the label.
 */
package app.checkout

import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import java.util.Locale

/**
 * When both disclosure flags are true, both arrows are drawn.
 */
@Composable
fun renderIconLabelRow(
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = ThemeColorTokens.primaryText,
    enableDisclosure: Boolean = false,
    showLeadingDisclosure: Boolean = false,
    capitalize: Boolean = true,
    iconSize: Size? = null
) {
    // The background is drawn before clickable is applied, so the tappable area covers the full
    // row width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Lower-cases the text and upper-cases its first character
        val displayText = if (!capitalize) text else text.lowercase().let { lower ->
            if (lower.isNotEmpty()) {
                // For example, "hELLO wORLD" becomes "hello world" and then "Hello world". A first
                // character that is not lower case, such as a digit, is kept as it is. Empty text
                // stays empty.
                val c = lower[0]
                (if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()) +
                        lower.substring(1)
            } else lower
        }
        // The padding is 16 dp at the start and 12 dp at the top and bottom. Without iconSize, the
        // painter's own size is used.
        Image(
            // A zero resource id falls back to the default artwork
            painter = painterResource(if (iconRes == 0) 2131232558 else iconRes),
            contentDescription = "Icon",
            modifier = Modifier.padding(16.dp, 12.dp, 0.dp, 12.dp)
                .let {
                    // The width and height of android.util.Size are plain integers, and they are
                    // read here as dp.
                    if (iconSize != null) it.size(iconSize.width.dp, iconSize.height.dp) else it
                }
        )
        Text(
            text = displayText,
            modifier = Modifier.padding(16.dp, 0.dp, 0.dp, 0.dp),
            color = textColor,
            style = MaterialTheme.typography.bodyLarge
        )
        if (enableDisclosure) {
            // This weighted spacer takes the free width, which pushes the arrow to the end edge.
            // If both flags are set, the two spacers split that width equally, so the first arrow
            // sits in the middle.
            Spacer(Modifier.weight(1f))
            // Unlike the arrow below, this one is not tinted.
            Image(
                painter = painterResource(R.drawable.disclosure_icon),
                contentDescription = "Disclosure",
                modifier = Modifier.padding(0.dp, 0.dp, 16.dp, 0.dp)
            )
        }
        if (showLeadingDisclosure) {
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.hsv_disclosure5),
                contentDescription = "Disclosure",
                modifier = Modifier.padding(0.dp, 0.dp, 16.dp, 0.dp),
                colorFilter = ColorFilter.tint(ThemeColorTokens.disclosureTint)
            )
        }
    }
}
