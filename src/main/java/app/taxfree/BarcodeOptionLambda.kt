/*
 * Emits an icon and a label for the barcode scan option, both tinted with the Highlight theme
 * color. They are emitted side by side with no container, so the caller's layout places them.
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

object BarcodeOptionLambda {
    @Composable
    operator fun invoke() {
        // One shared color keeps the icon and the text matching.
        val tintColor = ThemeColorTokens.Highlight

        Icon(
            painter = painterResource(id = R.drawable.ic_barcode),
            contentDescription = "Barcode icon",
            tint = tintColor
        )

        Text(
            text = stringResource(id = R.string.taxfree_barcode_scan_button_text),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            color = tintColor
        )
    }
}
