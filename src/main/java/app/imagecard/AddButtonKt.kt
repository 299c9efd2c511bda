/*
 * Renders a rounded Material3 button that shows the shared add icon, filled with the theme's field
 * background token.
 */
package app.imagecard

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.ThemeColorTokens

@Composable
fun AddButton(modifier: Modifier, onClick : () -> Unit) {
    // The caller's modifier sets size and placement, and the click action is forwarded unchanged
    // to the Button.
    Button(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ThemeColorTokens.fieldBackground
        ),
        content = AddButtonContents.addIconContent
    )
}
