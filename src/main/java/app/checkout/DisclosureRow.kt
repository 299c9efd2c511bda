/*
 * Draws one label–value row with a title on the left, a right-aligned subtitle and an optional
 * trailing chevron image. When onClick is given, the caller's modifier is rebuilt with full width,
 * a fixed height and a click handler. A drawBehind step is then added to either chain and traces a
 * dashed rounded outline only when highlighted is true. The two texts split the width left over in
 * the row equally.
 */
package app.checkout

import com.meltenor.meltenor.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource

@Composable
internal fun disclosureRow(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    titleColor: Color = ThemeColorTokens.textPrimary,
    subtitleColor: Color = ThemeColorTokens.fieldPlaceholder,
    titleStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    subtitleStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    width: Float = 1f,
    minHeight: Dp = 35.dp,
    horizontalPadding: Dp = 16.dp,
    showChevron: Boolean = false,
    highlighted: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Dashes alternate 12 px drawn and 12 px gap from phase 0, and the outline stroke is 1 px
    // wide; these are pixel values, not dp.
    val dashEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(12f, 12f), phase = 0f)
    val strokeStyle = Stroke(width = 1f, pathEffect = dashEffect)

    // For non-clickable rows the width is a fraction of the parent (width = 0.5f gives half), and
    // minHeight is only a floor, so taller text can make the row grow.
    var rowModifier = modifier
        .fillMaxWidth(fraction = width)
        .background(color = backgroundColor, shape = RectangleShape)
        .defaultMinSize(minHeight = minHeight)

    if (onClick != null) {
        // Clickable rows take the full width and a fixed height
        rowModifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RectangleShape)
            .height(minHeight)
            .clickable(onClick = onClick)
    }

    // This is added after the branch above so the outline applies to clickable and non-clickable
    // rows alike; drawBehind paints beneath the Row's children, across the whole drawn area of the
    // modified box.
    rowModifier = rowModifier.drawBehind {
        // Dashed rounded outline around a highlighted row
        if (highlighted) {
            val cornerPx = 12.dp.toPx()
            drawRoundRect(
                color = ThemeColorTokens.fieldPlaceholder,
                cornerRadius = CornerRadius(cornerPx, cornerPx),
                style = strokeStyle
            )
        }
    }

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both texts use weight 2f, so each gets half the width left after the unweighted chevron
        // is measured; because the weights are equal, their value does not change the split.
        Text(
            text = title,
            color = titleColor,
            style = titleStyle,
            modifier = Modifier
                .weight(2f)
                .padding(horizontal = horizontalPadding, vertical = 0.dp)
        )

        // With a chevron, the subtitle has no horizontal padding and the chevron carries the end
        // padding, so the row's right inset stays horizontalPadding.
        val trailingPadding = if (showChevron) 0.dp else horizontalPadding
        Text(
            text = subtitle,
            color = subtitleColor,
            textAlign = TextAlign.End,
            style = subtitleStyle,
            modifier = Modifier
                .weight(2f)
                .padding(horizontal = trailingPadding, vertical = 0.dp)
        )

        if (showChevron) {
            // offset moves the chevron 8 dp right when it is drawn but does not change its
            // measured size, so the shift overlaps its own end padding.
            Image(
                painter = painterResource(R.drawable.icon_chevron_down),
                contentDescription = "Disclosure",
                modifier = Modifier
                    .offset(x = 8.dp)
                    .padding(start = 0.dp, top = 0.dp, end = horizontalPadding, bottom = 0.dp)
            )
        }
    }
}
