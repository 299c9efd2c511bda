/*
 * Renders a trip total as a rate summary of purchase, VAT and refund amounts plus the refund rate.
 */
package app.taxfree

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.rateSummary
import app.utils.Formatters.formatAmount
import com.meltenor.meltenor.network.models.trips.TripTotal

// Totals row.
@Composable
fun TripTotalsSummary(
    total: TripTotal,
    currency: String
) {
    run {
        val vatAmount: Double? = total.vatAmount
        val refundRate: Double? = total.refundRate
        // A missing VAT amount shows "-", while a missing refund rate is passed as 0.0.
        rateSummary(
            formatAmount(total.purchaseAmount, currency, 12),
            if (vatAmount != null) formatAmount(vatAmount, currency, 12) else "-",
            refundRate ?: 0.0,
            formatAmount(total.refundAmount, currency, 12),
            Modifier.padding(0.dp, 24.dp)
        )
    }
}
