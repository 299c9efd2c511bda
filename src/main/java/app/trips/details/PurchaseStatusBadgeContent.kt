/*
 * Shows a purchase's header, made of the localised purchase-id label followed by the id, with a
 * status badge. The badge's text and colours depend on the purchase's status. The raw status value
 * is looked up in PurchaseStatus.byValue. Five known statuses each choose a string and a pair of
 * colours. An unmapped value, or any other enum entry, leaves all three values null, and they are
 * passed on that way to CapitalizedText.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.Purchase
import app.checkout.CapitalizedText
import statuses.PurchaseStatus
import theme.AppColors

@Composable
fun PurchaseStatusBadgeContent(purchase: Purchase) {


    val purchaseID = purchase.purchaseID
    val status = purchase.status
    // The map lookup gives null for a status value it does not contain, and the null branch below
    // handles that case.
    val statusEnum = PurchaseStatus.byValue[status]

    val text: String?
    val txtColor: Color?
    val bgColor: Color?

    when (statusEnum) {
        PurchaseStatus.New -> {
            text = stringResource(R.string.invoice_status_new)
            txtColor = AppColors.statusTextDefault
            bgColor = AppColors.statusBackgroundDefault
        }
        PurchaseStatus.Completed -> {
            text = stringResource(R.string.invoice_status_completed)
            txtColor = AppColors.statusTextAccent
            bgColor = AppColors.accentLight
        }
        PurchaseStatus.ReadyForAnalysis -> {
            text = stringResource(R.string.invoice_status_readyForAnalysis)
            txtColor = AppColors.statusTextActive
            bgColor = AppColors.statusBackgroundActive
        }
        PurchaseStatus.Processing -> {
            text = stringResource(R.string.invoice_status_processing)
            txtColor = AppColors.statusTextDefault
            bgColor = AppColors.statusBackgroundDefault
        }
        PurchaseStatus.Error -> {
            text = stringResource(R.string.invoice_status_error)
            txtColor = AppColors.statusTextDefault
            bgColor = AppColors.statusBackgroundDefault
        }
        null -> {
            text = null
            txtColor = null
            bgColor = null
        }
        else -> {
            text = null
            txtColor = null
            bgColor = null
        }
    }


    // The label and the id are joined with one space, so id 123 is shown as "<label> 123". The
    // badge values and true follow as further arguments.
    CapitalizedText(
        "${stringResource(R.string.purchase_id)} $purchaseID",
        Modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        AppColors.titleText,
        text,
        txtColor,
        bgColor,
        true
    )
}
