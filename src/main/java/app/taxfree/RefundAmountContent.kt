/*
 * Renders the refund amount headline for refunded forms, followed by the given text label, which
 * is always shown.
 */
package app.taxfree

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.renderTextLabel
import app.utils.Formatters.formatAmount
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm

// Refund amount (only for refunded forms) + text label.
@Composable
fun RefundAmountContent(
    status: PurchaseStatus?,
    taxFreeForm: TaxFreeForm,
    currency: String,
    text: String,
) {
    run {
        // Any status other than REFUNDED, including null, skips the amount and leaves only the
        // label.
        if (status != null && status === PurchaseStatus.REFUNDED) {
            // The amount comes from the form's own total but is formatted with the currency passed
            // in.
            Text(
                formatAmount(taxFreeForm.total.refundAmount, currency, 12),
                Modifier.fillMaxWidth(1.0f).padding(16.dp, 30.dp, 16.dp, 18.dp),
                style = MaterialTheme.typography.headlineMedium
            )
        }
        renderTextLabel(
            text,
            Modifier.fillMaxWidth(1.0f).padding(16.dp, 12.dp, 16.dp, 12.dp)
        )
    }
}
