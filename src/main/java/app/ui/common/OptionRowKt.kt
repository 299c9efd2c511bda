/*
 * Draws a clickable row with an icon, a title and subtitle column, a right-aligned info line above
 * a chip showing value, and a chevron at the end. isExpanded adds a badge under the subtitle and,
 * through the shared topPadding, shifts both text columns down by 8dp and pins the right column to
 * its top so it lines up with the taller left column.
 */
package app.ui.common

import com.meltenor.meltenor.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.screens.common.components.renderPaddedText

@Composable
fun OptionRow(title: String, subtitle: String, info: String, value: String, isExpanded: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only a minimum height of 60dp is set, so the row grows when the badge or long text makes its
    // content taller.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .defaultMinSize(minHeight = 60.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both text columns move down when the badge is shown.
        val topPadding = if (isExpanded) 8 else 0
        Image(
            painter = painterResource(R.drawable.ic_track_music),
            contentDescription = "Icon",
            modifier = Modifier.padding(start = 16.dp),
        )
        // The left column is measured before the weighted spacer and capped at 60% of the width it
        // is offered, which leaves room for the right column and chevron; long text wraps within
        // that share.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = topPadding.dp)
                .fillMaxWidth(0.6f),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = subtitle,
                color = ThemeColorTokens.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            // Expanded only: a 5dp gap, a badge showing a fixed string resource in badge colors,
            // then 8dp below it, all added to the column's height.
            if (isExpanded) {
                Spacer(modifier = Modifier.height(5.dp))
                renderPaddedText(
                    text = stringResource(R.string.app_lock_pin_incorrect),
                    color = ThemeColorTokens.BadgeText,
                    backgroundColor = ThemeColorTokens.BadgeBackground,
                    horizontalPadding = 6f,
                    verticalPadding = 1f,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // Takes whatever width is left, so the right column and chevron sit at the end of the row
        // whatever the text lengths.
        Spacer(modifier = Modifier.weight(1f))
        // When expanded this column aligns to its top after the same topPadding, so info lines up
        // with the title instead of centering against the taller left column; otherwise it is
        // centered.
        Column(
            modifier = Modifier.padding(top = topPadding.dp),
            verticalArrangement = if (isExpanded) Arrangement.Top else Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = info,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            renderPaddedText(
                text = value,
                color = ThemeColorTokens.ChipText,
                backgroundColor = ThemeColorTokens.ChipBackground,
                horizontalPadding = 6f,
                verticalPadding = 1f,
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "Disclosure icon",
            modifier = Modifier.padding(start = 4.dp, end = 16.dp),
        )
    }
}
