/*
 * Emits a PDF icon and an attach label, both in the Accent color, with no container of their own.
 * The caller's layout arranges them.
 */
package app.taxfree

import com.meltenor.meltenor.R
import app.theme.ThemeColorTokens
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object PdfOptionLambda {
    @Composable
    operator fun invoke() {
        val tintColor = ThemeColorTokens.Accent

        Icon(
            painter = painterResource(id = R.drawable.ic_pdf),
            contentDescription = "PDF icon",
            modifier = Modifier.size(20.dp),
            tint = tintColor
        )

        Text(
            text = stringResource(id = R.string.taxfree_attach_button_text),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            color = tintColor
        )
    }
}
