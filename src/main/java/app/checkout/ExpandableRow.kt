/*
 * Draws a full-width, fixed-height row with a label and an optional trailing icon, and makes the
 * whole row tappable when a toggle callback is given. The row keeps no state of its own. The
 * caller owns isExpanded and must change it inside onToggle for the icon to appear or disappear.
 */
package app.checkout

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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.DefaultTextColor
import app.theme.DisclosureIconColor

@Composable
fun ExpandableRow(
    label: String,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    textColor: Color = DefaultTextColor,
    style: TextStyle = MaterialTheme.typography.labelLarge,
    textAlign: TextAlign = TextAlign.Left,
    height: Dp = 48.dp,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    horizontalPadding: Dp = 16.dp,
    onToggle: (() -> Unit)?
) {

    // The caller's modifier comes first in the chain, so any padding or size it sets applies
    // before the full width, background and height added here.
    val rowModifier = modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .height(height)

    // The row is only clickable when a toggle handler is given
    Row(
        modifier = if (onToggle != null) rowModifier.clickable(onClick = onToggle) else rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all the width the icon leaves free, so textAlign places the
        // text within that remaining space.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = horizontalPadding, vertical = 0.dp),
            color = textColor,
            textAlign = textAlign,
            style = style
        )
        // The icon is drawn only while isExpanded is true. When it is false, the weighted label
        // takes up its space.
        if (isExpanded) {
            // Disclosure arrow drawable
            Image(
                painter = painterResource(id = 2131232703),
                contentDescription = "Disclosure",
                modifier = Modifier.padding(end = 16.dp),
                colorFilter = ColorFilter.tint(DisclosureIconColor)
            )
        }
    }
}
