/*
 * Composables for the referral screens: a tappable row for each referral that shows its e-mail and
 * formatted reward, and a bottom sheet that lists saved refund methods. Each method row maps raw
 * server fields to display enums before drawing.
 */
package app.referral

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards.RefundMethodItem
import app.checkout.disclosureRow
import app.refunds.RefundMethod
import app.refunds.RefundStatus
import app.utils.formatAmount
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.meltenor.meltenor.network.models.referral.Referral

/** One referral in the status tabs: the friend's e-mail and the reward; a tap opens its details. */
@Composable
fun ReferralRow(referral: Referral, onClick: () -> Unit) {
    // showChevron marks the row as leading somewhere; what the tap does is whatever onClick the
    // caller supplies.
    disclosureRow(
        title = referral.email,
        subtitle = formatAmount(referral.amount, referral.currency),
        showChevron = true,
        onClick = onClick
    )
}

/**
 * The claim sheet's method picker: every saved refund method; a tap picks it. Swiping the sheet
 * away calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefundMethodPicker(
    sheetState: SheetState,
    methods: List<RefundMethodData>,
    onDismiss: () -> Unit,
    onSelect: (RefundMethodData) -> Unit
) {
    // Whether the sheet shows is up to the caller and sheetState; picking a method only calls
    // onSelect and does not close the sheet.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column {
            LazyColumn {
                // An unknown type falls back to RefundMethod.UNKNOWN, a null defaultMethod counts
                // as not default, and a null status is looked up as an empty string, so a partial
                // record still renders.
                items(methods) { method ->
                    RefundMethodItem(
                        methodType = RefundMethod.fromType(method.type) ?: RefundMethod.UNKNOWN,
                        methodId = method.identifier,
                        isDefault = method.defaultMethod == true,
                        methodState = RefundStatus.get(method.status.orEmpty()),
                        subtitle = null,
                        backgroundColor = MaterialTheme.colorScheme.background,
                        borderColor = MaterialTheme.colorScheme.outline,
                        trailing = {},
                        onClick = { onSelect(method) }
                    )
                }
            }
            // Leaves a 20 dp gap under the last method, so it does not sit flush with the bottom
            // edge of the sheet.
            Spacer(Modifier.height(20.dp))
        }
    }
}
