/*
 * Draws a title above a subtitle in a full-width column, using the theme background, the heading
 * and placeholder colors, and Material typography.
 */
package app.trips.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens

object TitledTextPreviews {

    /**
     * height(IntrinsicSize.Min) sizes the column to the minimum intrinsic height of its children,
     * which gives the weighted subtitle a bounded height to fill.
     */
    @Composable
    fun showTitledText(
        title: String,
        subtitle: String,
        modifier: Modifier = Modifier
    ) {

        // The caller's modifier comes first, so its size or padding wraps the background. Placing
        // background before padding makes the color fill the 16dp side insets too; for example, a
        // 360dp-wide column leaves 328dp for text.
        Column(
            modifier =
                modifier
                    .background(
                        MaterialTheme
                            .colorScheme.background,
                        RectangleShape
                    )
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal =
                            16.dp
                    )
                    .height(
                        IntrinsicSize.Min
                    ),

            verticalArrangement =
                Arrangement.Top,

            horizontalAlignment =
                Alignment.Start
        ) {

            Text(
                text = title,

                color =
                    ThemeColorTokens
                        .headingColor,

                style =
                    MaterialTheme
                        .typography
                        .titleMedium
            )

            // weight(1f) lets the subtitle take whatever height remains after the title, and its
            // 15dp vertical padding adds 30dp in total around it.
            Text(
                text = subtitle,

                modifier =
                    Modifier
                        .padding(
                            vertical =
                                15.dp
                        )
                        .weight(1f),

                color =
                    ThemeColorTokens
                        .fieldPlaceholder,

                style =
                    MaterialTheme
                        .typography
                        .bodyMedium
            )
        }
    }
}
