/*
 * Shows a trip status banner with the given text, using startColor as the background and endColor
 * as the text colour.
 */
package app.trips.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TripSectionHeader(
    private val startColor: androidx.compose.ui.graphics.Color,
    private val endColor: androidx.compose.ui.graphics.Color,
    private val text: String,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so each colour goes to its intended parameter whatever
        // order the banner declares them in.
        tripStatusBanner(
            backgroundColor = startColor,
            textColor = endColor,
            text = text,
            modifier = modifier
        )
    }
}
