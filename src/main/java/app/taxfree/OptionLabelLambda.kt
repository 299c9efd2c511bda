/*
 * Draws the tax free options heading as capitalized text in the Label color. It spans the full
 * width.
 */
package app.taxfree

import com.meltenor.meltenor.R
import app.theme.ThemeColorTokens
import app.checkout.CapitalizedText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

object OptionLabelLambda {
    @Composable
    operator fun invoke() {
        CapitalizedText(
            text = stringResource(id = R.string.taxfree_options_label),
            modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
            color = ThemeColorTokens.Label
        )
    }
}
