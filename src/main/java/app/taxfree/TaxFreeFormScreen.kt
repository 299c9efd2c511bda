/*
 * Renders one tax-free form as a scrolling detail screen. It maps the form's status string to
 * PurchaseStatus, derives a status label, color and explanatory wording from it, then lays out a
 * header with StatusDetails, the purchase rows, totals, the refund amount and the action buttons.
 * The screen's top bar is built here and handed to the host through hostState. formatDate turns
 * the form's offset timestamps into short localized date-times in the device zone for the status
 * rows. An unknown status string leaves the label empty and the wording blank.
 */
package app.taxfree

import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.checkout.disclosureRow
import app.theme.ThemeColorTokens
import countries.CountrySelector
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Screen to display a TaxFreeForm.
 */
@Composable
fun TaxFreeFormContent(
    navController: NavController,
    taxFreeFormViewModel: CountrySelector,
    form: TaxFreeForm,
    tripId: String,
    countryCode: String,
    isPhysicalShop: Boolean,
    hostState: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Nullable so that a status with no branch below falls back to an empty label and
    // Color.Unspecified in the header.
    var statusText: String? = null
    var statusWording = ""
    var statusIndicationColor: Color? = null
    var statusColor: Color? = null

    //Compose TopBar
    val topBarState =
        TopAppBarState(
            stringResource(R.string.taxfreeform),
            {},
            {
                // The back arrow only pops the navigation stack; no view model state is reset.
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
    // Hands the top bar of this screen over to the host
    LaunchedEffect(hostState) {
        // Keyed on hostState, so the bar is handed over again only when the host passes a
        // different callback, not on every recomposition.
        TFFDetailsLaunchedEffect(hostState, topBarState)
    }

    //Compute Title, StatusTitle, StatusIndicator and status Messages
    val tffID = form.taxFreeFormID
    //Compose Trip total
    val tripTotal = form.total
    val currency = tripTotal.currency
    val purchases = form.purchases
    val status = form.status
    val customsID = form.customsId
    // True when the form carries a customs ID; the pending, expired and completed branches use it
    // to choose customs instructions over the plain waiting or response wording.
    val customRef = if (customsID == null) false else true

    // Lookup by wire value; a string not in PurchaseStatus gives null and takes the else branch.
    val purchaseStatus = PurchaseStatus.map[status]
    when (purchaseStatus) {
        PurchaseStatus.PENDING_CREATION ->
        {
            statusText = stringResource(R.string.tff_status_documenting)
            statusColor = ThemeColorTokens.pendingText
            statusIndicationColor = ThemeColorTokens.Label
            statusWording = stringResource(R.string.refer_tax_free)
        }

        PurchaseStatus.PENDING_APPROVAL ->
        {
            statusText = stringResource(R.string.status_pending)
            statusColor = ThemeColorTokens.pendingText
            statusIndicationColor = ThemeColorTokens.Label
            statusWording = stringResource(R.string.form_pending_approval_desc)
        }

        PurchaseStatus.PENDING_VALIDATION ->
        {
            statusText = stringResource(R.string.status_pending)
            statusColor = ThemeColorTokens.pendingText
            statusIndicationColor = ThemeColorTokens.Label

            // With a customs ID, Belgium gets its own instruction; FR and ES pass "PABLO" or
            // "DIVA" into the shared instruction string, and any other country passes an empty
            // string. For example, countryCode "ES" with a customsId yields tff_tlc_instruction
            // formatted with "DIVA".
            val countryIndicator = if (customRef){
                if (countryCode == "BE"){
                    stringResource(R.string.tff_tlc_instruction_belgium)
                }else{
                    val countryValueString = when (countryCode) {
                        "FR" -> "PABLO"
                        "ES" -> "DIVA"
                        else -> ""
                    }
                    stringResource(R.string.tff_tlc_instruction, countryValueString)
                }

            }else{
                stringResource(R.string.tff_response_instruction_waiting)
            }

            statusWording = countryIndicator
        }

        PurchaseStatus.REFUNDED ->
        {
            statusText = stringResource(R.string.status_refused)
            statusColor = ThemeColorTokens.validatedText
            statusIndicationColor = ThemeColorTokens.Label
            statusWording =  stringResource(R.string.refund_not_accepted)
        }

        // REFUSED matches the server value "rejected" and shares the expired label and wording.
        PurchaseStatus.EXPIRED, PurchaseStatus.REFUSED ->
        {
            statusText = stringResource(R.string.status_expired)
            statusColor = ThemeColorTokens.rejectedText
            statusIndicationColor = ThemeColorTokens.Label
            statusWording = if(customRef){
                stringResource(R.string.tff_tlc_instruction_expired)
            }else{
                stringResource(R.string.tff_pending_response_desc)
            }

        }

        PurchaseStatus.VALIDATED, PurchaseStatus.CANCELLED ->
        {
            statusText = stringResource(R.string.tff_status_completed)
            statusColor = ThemeColorTokens.validatedText
            statusIndicationColor = ThemeColorTokens.Label

            statusWording = if(customRef){
                stringResource(R.string.tff_tlc_proof_instruction)
            }else{
                stringResource(R.string.tff_accepted_response_desc)
            }
        }
        else -> {
            //Nothing
        }
    }

    // Items appear in this fixed order: header, total row, one row per purchase, totals summary,
    // refund amount, action buttons.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        item {
            Text(text = tffID, Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp))
            Text(text = statusText ?: "", Modifier.padding(horizontal = 16.dp), color = statusColor ?: Color.Unspecified)
            StatusDetails(form)
        }
        // TotalRowLambda returns a composable lambda, which the trailing () invokes inside the
        // item.
        item { TotalRowLambda(currency, null, null, null)() }
        // Each row gets the whole purchase list plus its index rather than a single purchase.
        items(purchases.size) { index -> PurchaseListItem(purchases, tripId, isPhysicalShop, navController, index) }
        item { TripTotalsSummary(tripTotal, currency) }
        item { RefundAmountContent(purchaseStatus, form, currency, statusWording) }
        // The barcode is shown while the form still has to pass customs (not for archived trips).
        item { PurchaseActionButtons(!isPhysicalShop, purchaseStatus, form, navController, taxFreeFormViewModel, tripId) }
    }

}

/**
 * Builds the two label and value rows under the header: the first is usually the submission or
 * documenting time, and the second depends on the outcome (expiry, refusal, acceptance or refund
 * date).
 */
@Composable
fun StatusDetails(
    form: TaxFreeForm
){
    val status = form.status
    var itemTitle = ""
    var itemValue = ""
    var itemSubtitle = ""
    var itemSecondValue = ""
    //Compose document status
    val purchaseStatus = PurchaseStatus.map[status]
    when (purchaseStatus) {
        PurchaseStatus.PENDING_CREATION ->
        {
            itemTitle = stringResource(R.string.status_documenting)
            itemValue = formatDate(form.requestedTimestamp)
            itemSecondValue = "-"
            itemSubtitle = ""
        }

        // Both pending states show when the form was created and when it expires.
        PurchaseStatus.PENDING_APPROVAL, PurchaseStatus.PENDING_VALIDATION ->
        {
            itemTitle = stringResource(R.string.submitted_at)
            itemValue = formatDate(form.creationTimestamp)
            itemSubtitle = stringResource(R.string.expires_at)
            itemSecondValue = formatDate(form.expirationTimestamp)
        }

        PurchaseStatus.EXPIRED, PurchaseStatus.REFUSED ->
        {
            itemTitle = stringResource(R.string.submitted_at)
            itemValue = formatDate(form.creationTimestamp)
            itemSubtitle = stringResource(R.string.refused_at)
            val refused = form.refused
            // A missing refused block or date passes null, which formatDate turns into an empty
            // value.
            itemSecondValue = formatDate(refused?.date)
        }

        PurchaseStatus.VALIDATED, PurchaseStatus.CANCELLED ->
        {
            itemTitle = stringResource(R.string.submitted_at)
            itemValue = formatDate(form.creationTimestamp)
            itemSubtitle = stringResource(R.string.accepted_at)
            val validated = form.validated
            itemSecondValue = formatDate(validated?.date)
        }

        PurchaseStatus.REFUNDED ->
        {
            val refunded = form.refunded
            val paymentMethodString = refunded?.refundMethod ?: ""
            // An empty or unrecognized refund method leaves itemValue as "", so the method row
            // shows no value; VISA and CREDITCARD share the card title.
            if (paymentMethodString.isNotEmpty()){
                val method = RefundMethod.fromValue(paymentMethodString)
                if(method != null){
                    itemValue = when(method){
                        RefundMethod.CASH -> stringResource(R.string.refundmethod_cash_title)
                        RefundMethod.VOUCHER -> stringResource(R.string.refundmethod_voucher_title)
                        RefundMethod.VISA, RefundMethod.CREDITCARD -> stringResource(R.string.refundmethod_card_title)
                        RefundMethod.GIFTCARD -> stringResource(R.string.refundmethod_giftcard_title)
                        RefundMethod.PAYPAL -> stringResource(R.string.refundmethod_paypal_title)
                    }
                }
            }

            itemTitle = stringResource(R.string.refund_method)
            itemSubtitle = stringResource(R.string.refund_date)
            itemSecondValue = formatDate(refunded?.date)
        }

        else ->{
            // Unknown status: both rows show "-" with empty titles.
            itemValue = "-"
            itemSecondValue = "-"
            itemTitle = ""
            itemSubtitle = ""
        }
    }

    disclosureRow(
        title = itemTitle,
        subtitle = itemValue,
    )
    // PENDING_CREATION shows only the first row, so its "-" second value is never displayed.
    if (purchaseStatus != PurchaseStatus.PENDING_CREATION) {
        disclosureRow(
            title = itemSubtitle,
            subtitle = itemSecondValue,
        )
    }

}

/**
 * Returns "" for null or empty input. Otherwise the text must match seconds precision with an
 * offset such as +02:00 or Z; fractional seconds or a missing offset make parse throw, and nothing
 * here catches it.
 */
fun formatDate(value: String?): String{
    var returnValue = ""
    if(value != null && value != ""){
        val offSetDate =
            OffsetDateTime.parse(
                value,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
            )
        // Keeps the same instant but moves it into the device's time zone, so the shown clock time
        // is local.
        val localDataTime = offSetDate.atZoneSameInstant(ZoneId.systemDefault())

        // SHORT style gives a compact numeric date and time in the format's locale.
        val formatter =
            DateTimeFormatter.ofLocalizedDateTime(
                FormatStyle.SHORT
            )
        formatter.withLocale(java.util.Locale.getDefault())
        returnValue = localDataTime.format(formatter)
    }

    return returnValue
}

/** A tax-free form's status (TaxFreeForm.status); `map` finds it by its value. */
enum class PurchaseStatus(val value: String) {
    PENDING_CREATION("pending_creation"),
    PENDING_APPROVAL("pending_approval"),
    PENDING_VALIDATION("pending_validation"),
    REFUNDED("refunded"),
    EXPIRED("expired"),
    REFUSED("rejected"),
    VALIDATED("validated"),
    CANCELLED("cancelled");

    companion object {
        /**
         * Built once from all entries, keyed by the server string, so screens can map a raw status
         * with one lookup.
         */
        val map: Map<String, PurchaseStatus> = entries.associateBy { it.value }
    }
}

/** How a form's refund was paid (TFFRefunded.refundMethod). */
enum class RefundMethod(val value: String) {
    CASH("cash"), VOUCHER("voucher"), VISA("visa"), CREDITCARD("creditcard"), GIFTCARD("giftcard"), PAYPAL("paypal");

    companion object {
        /**
         * Exact, case-sensitive match on the server string; anything else gives null.
         */
        fun fromValue(value: String): RefundMethod? = entries.firstOrNull { it.value == value }
    }
}
