/*
 * Renders one referral as a rounded card. A capitalized label sits above a formatted amount on the
 * left, and a toggle button at the right edge shows the status text and calls the tap callback.
 * The card's size and placement come from the caller's modifier, and its background defaults to
 * the theme card color. The button is enabled only for a positive price.
 */
package app.referral

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.PaddingValues
import com.meltenor.meltenor.screens.common.components.ToggleButton
import app.theme.ThemeColorTokens
import app.utils.formatAmount
import java.util.Locale

@Composable
fun ReferralCard(label: String,
                 price: Double,
                 currency: String,
                 status: String,
                 onActionButtonTap: () -> Unit,
                 modifier: Modifier = Modifier,
                 containerColor: Color = ThemeColorTokens.cardBackground) {

    Card(modifier = modifier,
         shape = RoundedCornerShape(12.dp),
         colors = CardDefaults.cardColors(containerColor = containerColor)) {
        Row(modifier = Modifier.padding(vertical = 0.dp, horizontal = 12.dp).fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
                // Lowercases the whole label, then titlecases just its first character in the
                // default locale, so "JOHN DOE" becomes "John doe" rather than "John Doe".
                Text(text = label.lowercase().replaceFirstChar {char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault())
                    else char.toString()
                },
                     modifier = Modifier.fillMaxWidth(0.69f),
                     style = MaterialTheme.typography.bodyLarge,
                     color = ThemeColorTokens.textPrimary)
                // Both texts are limited to 69% of the width offered to them, which keeps long
                // labels or amounts from running into the button.
                Text(text = formatAmount(price, currency),
                     modifier = Modifier.fillMaxWidth(0.69f),
                     style = MaterialTheme.typography.titleLarge,
                     color = ThemeColorTokens.textPrimary)
            }
            // The weighted spacer takes all leftover row width, so the button always sits at the
            // end of the row whatever the text lengths.
            Spacer(modifier = Modifier.weight(1f))
            // A price of 0.0 or below disables the button, so onActionButtonTap cannot fire for
            // such a referral.
            ToggleButton(onActionButtonTap, enabled = price > 0.0, contentPadding = PaddingValues(vertical = 8.dp, horizontal = 18.dp)) { Text(text = status) }
        }
    }
}
