package app.trips.details

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.purchases.Shop
import androidx.navigation.NavController
import app.dialogs.DialogState
import app.account.refundmethods.RefundMethodLambda
import app.annotation.ToolbarContentLambda
import app.summary.rateSummary
import app.trips.coroutines.TripViewModel
import app.utils.formatAmount
import app.ui.common.TwoLineMessage

/**
 * Builds the purchase detail list. The order of scope.item calls is the on-screen order: fixed
 * sections come first, then one row per product, with the rate summary last.
 */
class PurchaseDetailsScope(
    private val purchase: Purchase,
    private val navController: NavController,
    private val viewModel: TripViewModel,
    private val dialogState: DialogState,
    private val purchaseId: String,
    private val shopId: String,
    private val shop: Shop,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            PurchaseItemContent(navController, viewModel, dialogState, purchaseId, purchase).invoke()
        }
        scope.item {
            PurchaseStatusBadgeContent(purchase).invoke()
        }
        scope.item {
            PurchaseInvoiceContent(purchase).invoke()
        }
        scope.item {
            PurchaseDateContent(purchase).invoke()
        }
        scope.item {
            ToolbarContentLambda(1, shopId, shop).invoke()
        }
        scope.item {
            RefundMethodLambda(shop, 1).invoke()
        }
        scope.item {
            DocumentsCountLabel(purchase, navController).invoke()
        }
        scope.item {
            PurchaseTitleComposables.buttonComposable()
        }
        // Every product row and the summary use the purchase total's currency, not a per-product
        // one.
        val currency = purchase.total.currency
        val products = purchase.products

        // An empty product list adds no rows; the summary item is still added.
        scope.items(products) { product ->
                TwoLineMessage(
                    title = decodeName(product.brand),
                    subtitle = decodeName(product.name),
                    text = formatAmount(product.price, currency, 12),
                    annotatedText = formatAmount(product.vat, currency, 12),
                    vatAmount = product.quantity,
                    onEditClick = null,
                )
        }
        scope.item {
            val total = purchase.total
            // A missing VAT amount shows as "-" rather than a formatted zero.
            val vatAmount = total.vatAmount?.let { formatAmount(it.toDouble(), currency, 12) } ?: "-"
            // A null refundRate is passed as 0.0, so the summary always gets a number.
            rateSummary(
                purchaseAmount = formatAmount(total.purchaseAmount, currency, 12),
                vatAmount = vatAmount,
                refundRate = total.refundRate ?: 0.0,
                refundAmount = formatAmount(total.refundAmount, currency, 12),
                modifier = e_2.f(Modifier, 0.dp, 24.dp)
            )
        }
    }
}
