package app.taxfree

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.rateSummary
import app.utils.Formatters.formatAmount
import com.meltenor.meltenor.network.models.trips.TripTotal

// Totals row.
class TripTotalsSummary(
    private val total: TripTotal,
    private val currency: String
) : Function1<LazyItemScope, Unit> {
    @Composable
    override operator fun invoke(layoutScope: LazyItemScope) {
        val vatAmount: Double? = total.getVatAmount()
        val refundRate: Double? = total.getRefundRate()
        // A missing VAT amount shows "-", but a missing refund rate is passed as 0.0. It therefore
        // shows as a zero rate, not a dash. All amounts use the given currency.
        rateSummary(
            formatAmount(total.getPurchaseAmount(), currency, 12),
            if (vatAmount != null) formatAmount(vatAmount, currency, 12) else "-",
            refundRate ?: 0.0,
            formatAmount(total.getRefundAmount(), currency, 12),
            Modifier.Companion.padding(0.dp, 24.dp)
        )
    }
}
