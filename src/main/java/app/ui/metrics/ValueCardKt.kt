/*
 * Composable that draws one metric card. It picks a single figure from minValue or maxValue and
 * formats it through resource strings and the shared formatters. It then stacks that figure, the
 * title with a unit note, an optional switch, the subtitle and an optional caption in one padded
 * column. A dashed rounded outline is drawn behind the column when highlighted is set. Switch
 * changes are passed to the metric callback.
 */
package app.ui.metrics

import com.meltenor.meltenor.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import app.utils.Formatters as MetricFormatter
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.SwitchDefaults

@Composable
fun RenderMetricCard(
    title: String,
    subtitle: String,
    caption: String?,
    unit: String,
    label: String,
    minValue: Double?, maxValue: Double?,
    metric: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    highlighted: Boolean = true,
    selected: Boolean = false,
    enabled: Boolean = false
) {

    // Plain local flag, not remembered state
    var checked = enabled

    // The outline is one pixel wide and alternates 12px dashes with 12px gaps from phase 0. It is
    // rebuilt on each composition and captured by the drawBehind lambda below.
    val dashStyle = Stroke(
        width = 1f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 12f), 0f)
    )

    // minValue is checked first, so when both bounds are set only minValue is shown. maxValue is
    // taken on a 0–100 scale and divided by 100 before formatting, so 45.0 reaches formatPercent
    // as 0.45. With both null the card shows "-". Each resource string serves as a one-argument
    // format pattern.
    val formattedMetric = when {
        minValue != null -> stringResource(R.string.card_metric_value).format(
            MetricFormatter.formatAmount(minValue, label)
        )
        maxValue != null -> stringResource(R.string.card_metric_percentage).format(
            MetricFormatter.formatPercent(maxValue / 100)
        )
        else -> "-"
    }

    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography

    // The padding comes before background and drawBehind in the chain, so the fill and the dashed
    // outline share the same inset bounds. Because drawBehind follows background, the outline is
    // drawn on top of the fill.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 14.dp)
                .background(
                    color = colors.background,
                )
                .drawBehind {
                    if (highlighted) {
                        // The corner radius is converted from dp to pixels inside the draw scope,
                        // so it follows screen density.
                        val corner = 12.dp.toPx()
                        drawRoundRect(
                            color = ThemeColorTokens.fieldPlaceholder,
                            cornerRadius = CornerRadius(corner, corner),
                            style = dashStyle,
                        )
                    }
                }
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text block takes 78% of the row's width, which leaves the remainder for the
                // switch when one is shown.
                Column(modifier = Modifier.fillMaxWidth(0.78f)) {
                    Text(
                        text = formattedMetric,
                        style = typography.headlineMedium,
                        color = ThemeColorTokens.metricValueText,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 16.dp),
                            text = title,
                            color = ThemeColorTokens.fieldPlaceholder,
                            style = typography.titleMedium,
                        )
                        // An empty unit shows the no-units string in parentheses. Any other unit
                        // is inserted into the units pattern.
                        Text(
                            text = if (unit.isEmpty()) "(${stringResource(R.string.card_metric_no_units)})" else stringResource(R.string.card_metric_units).format(unit),
                            style = typography.bodySmall,
                            color = ThemeColorTokens.fieldPlaceholder,
                            modifier = Modifier.padding(start = 5.dp, end = 0.dp),
                        )
                    }
                }

                // The switch is composed only when selected is true. The weighted spacer pushes it
                // to the end of the row. Its checked value starts from enabled. The change handler
                // stores the new value in the local flag and forwards it to metric when a callback
                // was given.
                if (selected) {
                    Spacer(modifier = Modifier.weight(1f, true))
                    Switch(
                        checked = checked,
                        onCheckedChange = { isChecked ->
                            checked = isChecked
                            metric?.invoke(isChecked)
                        },
                        modifier = Modifier.padding(end = 16.dp),
                        enabled = false,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = ThemeColorTokens.switchCheckedTrack,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = Color.Gray,
                        )
                    )
                }
            }
            // This gap separates the value row from the subtitle.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = subtitle,
                style = typography.bodyMedium,
                color = ThemeColorTokens.fieldPlaceholder,
            )
            // A null or empty caption is skipped entirely, so no blank line is kept for it.
            if (!caption.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = caption,
                    style = typography.labelLarge,
                    color = ThemeColorTokens.captionText,
                )
            }
            // This bottom gap sits inside the outline, so the dashed border does not touch the
            // last line of text.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
