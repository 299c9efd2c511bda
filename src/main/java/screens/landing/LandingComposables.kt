/*
 * Holds the composable bodies for the landing screen's Google, Apple and email buttons, each run
 * inside a ColumnScope. The icon buttons stack an icon, a 12dp spacer and a label, while the email
 * button shows only a label. Each property is a getter, so every read builds a new lambda.
 */
package screens.landing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R
import app.theme.ColorPalette
import theme.ThemeColors

internal object LandingComposables {
    /**
     * Color.Unspecified leaves the drawable's own colours untinted, and the label uses the primary
     * text colour.
     */
    val googleIconContent: @Composable ColumnScope.() -> Unit
        get() = {
            Icon(
                painter = painterResource(id = R.drawable.img_google),
                contentDescription = "Google icon",
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.google),
                color = ThemeColors.textPrimary
            )
        }

    /**
     * Unlike the Google icon, this one is fixed at 20dp, tinted with the palette's apple colour,
     * and labelled in the secondary text colour.
     */
    val appleIconContent: @Composable ColumnScope.() -> Unit
        get() = {
            Icon(
                painter = painterResource(id = R.drawable.img_apple),
                contentDescription = "Apple icon",
                modifier = Modifier.size(20.dp),
                tint = ColorPalette.appleIcon
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.apple),
                color = ThemeColors.textSecondary
            )
        }

    /**
     * Shows the email string resource with the default Text styling.
     */
    val textContent: @Composable ColumnScope.() -> Unit
        get() = {
            Text(text = stringResource(id = R.string.email))
        }
}
