package app.taxfree

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.text.NameFormatting.decodeName
import app.ui.common.OptionRow
import app.utils.Formatters.formatAmount
import app.utils.Formatters.formatDateTime
import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.trips.TripTotal
import java.time.format.FormatStyle

class PurchaseListItem(
    private val purchases: List<Purchase>,
    private val tripId: String,
    private val isArchived: Boolean,
    private val navController: NavController
) : Function2<LazyItemScope, Int, Unit> {
    @Composable
    override operator fun invoke(layoutScope: LazyItemScope, index: Int) {
        // The lazy list supplies the index; it must be within purchases or get throws.
        val purchase = purchases.get(index)
        val total: TripTotal = purchase.getTotal()
        val currencyName: String = total.getCurrency()
        // A non-empty pending-action list flags the row as needing action.
        val isEmpty: Boolean = purchase.getPendingActionRequired().isEmpty()
        OptionRow(
            decodeName(purchase.getShop().getName()),
            formatDateTime(
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                FormatStyle.MEDIUM,
                purchase.getCreated()
            ),
            formatAmount(total.getPurchaseAmount(), currencyName, 12),
            formatAmount(total.getRefundAmount(), currencyName, 12),
            !isEmpty,
            NavigatePurchaseDetails(purchase, tripId, isArchived, navController),
            null
        )
    }
}
