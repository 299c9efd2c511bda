/*
 * Floating action button for adding a trip, drawn with the shared icon from TripComposables on the
 * theme's primary color with white content.
 */
package app.trips

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Round-cornered floating button that starts a new trip. */
object AddTripButton {
    @Composable
    fun show(modifier: Modifier = Modifier, onClick: () -> Unit) {
        // Positional arguments are onClick, modifier, a shape with 16 percent corners, the
        // container color and the content color.
        FloatingActionButton(
            onClick, modifier, RoundedCornerShape(16), MaterialTheme.colorScheme.primary, Color.White,
            content = TripComposables.addTripIconContent
        )
    }
}
