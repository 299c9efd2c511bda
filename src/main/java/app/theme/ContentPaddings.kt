/*
 * Holds one Material3 Shapes value with 4.dp rounded small and medium corners and square large
 * corners; TextFieldContent applies it.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

internal object ContentPaddings {
    val contentPadding = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(0.dp)
    )
}
