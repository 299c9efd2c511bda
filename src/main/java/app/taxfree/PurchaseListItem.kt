/*
 * Shows one purchase from the list as an option row: decoded shop name, formatted creation time,
 * purchase and refund amounts in the total's currency, and a click that opens its details.
 */
package app.taxfree

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import java.net.URLDecoder
import app.ui.common.OptionRow
import app.utils.Formatters.formatAmount
import app.utils.Formatters.formatDateTime
import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.trips.TripTotal
import java.time.format.FormatStyle

@Composable
fun PurchaseListItem(
    purchases: List<Purchase>,
    tripId: String,
    isArchived: Boolean,
    navController: NavController,
    index: Int,
) {
    run {
        // index must lie within purchases, otherwise get throws IndexOutOfBoundsException.
        val purchase = purchases.get(index)
        val total: TripTotal = purchase.total
        val currencyName: String = total.currency
        val isEmpty: Boolean = purchase.getPendingActionRequired().isEmpty()
        // The shop name is URL-decoded as UTF-8, so "+" and "%20" become spaces; the flag argument
        // is true when any pending action is required.
        OptionRow(
            URLDecoder.decode(purchase.shop.name, "utf-8"),
            formatDateTime(
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                FormatStyle.MEDIUM,
                purchase.created
            ),
            formatAmount(total.purchaseAmount, currencyName, 12),
            formatAmount(total.refundAmount, currencyName, 12),
            !isEmpty,
            NavigatePurchaseDetails(purchase, tripId, isArchived, navController)
        )
    }
}
