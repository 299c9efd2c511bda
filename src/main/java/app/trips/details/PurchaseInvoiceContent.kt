/*
 * Shows the purchase's invoice number as a single disclosure row under the receipt invoice label.
 */
package app.trips.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.checkout.disclosureRow
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.Purchase

class PurchaseInvoiceContent(
    private val purchase: Purchase
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // The label and value are passed by position, so their order must match disclosureRow's
        // parameter order.
        val label = stringResource(R.string.label_receipt_invoice)
        // invoiceNb is shown only after passing through decodeName.
        val value = decodeName(purchase.invoiceNb)

        disclosureRow(
            label,
            value
        )
    }
}
