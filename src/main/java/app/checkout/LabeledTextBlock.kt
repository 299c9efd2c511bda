/*
 * Draws a fixed-height row with a label that takes the free width, an optional value at the end
 * drawn by the padded-text helper, and an optional disclosure arrow. The row is clickable only
 * when onClick is given.
 */
package app.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.renderPaddedText as PaddedText

@Composable
fun renderLabeledTextBlock(
    label: String,
    modifier: Modifier = Modifier,
    text: String? = null,
    labelColor: Color? = null,
    textColor: Color? = null,
    color: Color = ThemeColorTokens.primaryText,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    textAlign: TextAlign = TextAlign.Left,
    rowHeight: Dp = 38.dp,
    horizontalSpacing: Dp = 16.dp,
    enableDisclosure: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Height defaults to 38 dp. Wrapping the click in then() means a null onClick adds no click
    // handling at all.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RectangleShape)
            .height(rowHeight)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The color parameter styles this label. labelColor and textColor apply only to the value
        // beside it.
        Text(
            text = label,
            modifier = Modifier.weight(1f).padding(horizontal = horizontalSpacing, vertical = 0.dp),
            color = color,
            textAlign = textAlign,
            style = style
        )
        if (text != null) {
            // With the default 38 dp row, the 6 dp top and bottom padding leaves 26 dp of height
            // for the value.
            Box(modifier = Modifier.padding(0.dp, 6.dp, horizontalSpacing, 6.dp)) {
                // A null labelColor or textColor falls back to the secondaryLabel or secondaryText
                // theme token.
                PaddedText(
                    text,
                    labelColor ?: ThemeColorTokens.secondaryLabel,
                    textColor ?: ThemeColorTokens.secondaryText
                )
            }
        }
        if (enableDisclosure) {
            // The label already has weight 1f, so this spacer takes an equal share of the free
            // width. For example, 200 dp of free width gives the label 100 dp, which can truncate
            // or wrap it.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.disclosure_icon),
                contentDescription = "Disclosure",
                modifier = Modifier.padding(0.dp, 0.dp, 16.dp, 0.dp)
            )
        }
    }
}
