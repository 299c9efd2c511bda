/*
 * Draws a full-width capitalized total row in the Label color. Its text is the total expenditure
 * label followed by the given label, and an optional badge shows the amount. The badge text and
 * colors come from the constructor and are passed on as given.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

class TotalRowLambda(
    private val label: String,
    private val amountText: String?,
    private val amountColor: Color?,
    private val amountBackground: Color?
) {
    @Composable
    operator fun invoke() {
        CapitalizedText(
            text = stringResource(id = R.string.taxfree_total_expenditure_label) + " $label",
            modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
            color = ThemeColorTokens.Label,
            badge = amountText,
            textColor = amountColor,
            backgroundColor = amountBackground
        )
    }
}
