/*
 * Emits an icon and a label for the camera scan option, both tinted with the Accent theme color.
 * They are emitted with no container, so the caller's layout decides where they sit.
 */
package app.taxfree

import com.meltenor.meltenor.R
import app.theme.ThemeColorTokens
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object CameraOptionLambda {
    @Composable
    operator fun invoke() {
        // One shared color keeps the icon and the text matching.
        val tintColor = ThemeColorTokens.Accent

        Icon(
            painter = painterResource(id = R.drawable.ic_camera),
            contentDescription = "Camera icon",
            tint = tintColor
        )

        Text(
            text = stringResource(id = R.string.taxfree_scan_button_text),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            color = tintColor
        )
    }
}
