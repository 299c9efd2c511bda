/*
 * Fills a lazy list with the sections of one purchase: item header, status badge, invoice, date,
 * shop, phone, documents count, a button, one row per product and a closing totals summary. Each
 * section is its own list item, so the order of calls in invoke is the on-screen order. Product
 * and total amounts are all formatted in the purchase total's currency.
 */
package app.trips.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.purchases.Shop
import androidx.navigation.NavController
import androidx.compose.ui.res.stringResource
import app.checkout.disclosureRow
import app.checkout.rateSummary
import app.trips.coroutines.TripViewModel
import app.utils.Formatters.formatAmount
import app.ui.common.TitleSubtitle
import app.ui.common.TwoLineMessage
import com.meltenor.meltenor.R
import countries.CountrySelector

class PurchaseDetailsScope(
    private val purchase: Purchase,
    private val navController: NavController,
    private val viewModel: TripViewModel,
    private val countrySelector: CountrySelector,
    private val tripId: String,
    private val shopName: String,
    private val shop: Shop,
) : (LazyListScope) -> Unit {
    /**
     * Used as a lazy list content builder: it only registers items, and each item's composable
     * runs when that item is laid out.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            PurchaseItemContent(navController, viewModel, countrySelector, tripId, purchase)
        }
        scope.item {
            PurchaseStatusBadgeContent(purchase)
        }
        scope.item {
            PurchaseInvoiceContent(purchase).invoke(this)
        }
        scope.item {
            PurchaseDateContent(purchase).invoke(this)
        }
        scope.item {
            // Shop name and address, both decoded.
            TitleSubtitle(shopName, decodeName(shop.address))
        }
        scope.item {
            disclosureRow(stringResource(R.string.phone), shop.phone)
        }
        scope.item {
            DocumentsCountLabel(purchase, navController).invoke(this)
        }
        scope.item {
            PurchaseTitleComposables.buttonComposable()
        }
        // One currency, taken from the total, formats every product row and the summary.
        val currency = purchase.total.currency
        val products = purchase.products

        // Adds one list item per product; an empty product list yields no rows between the button
        // and the summary.
        scope.items(products) { product ->
                TwoLineMessage(
                    decodeName(product.brand),
                    decodeName(product.name),
                    formatAmount(product.price.toDouble(), currency, 12),
                    formatAmount(product.vat.toDouble(), currency, 12),
                    product.quantity,
                )
        }
        scope.item {
            val total = purchase.total
            // A missing VAT amount is shown as "-" rather than as a formatted number.
            val vatAmount = total.vatAmount?.let { formatAmount(it.toDouble(), currency, 12) } ?: "-"
            // A missing refund rate is passed as 0.0, while the purchase and refund amounts are
            // formatted directly; the summary gets 24dp vertical padding and none horizontally.
            rateSummary(
                formatAmount(total.purchaseAmount, currency, 12),
                vatAmount,
                total.refundRate ?: 0.0,
                formatAmount(total.refundAmount, currency, 12),
                Modifier.padding(0.dp, 24.dp)
            )
        }
    }
}
