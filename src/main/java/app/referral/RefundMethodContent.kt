/*
 * Wraps the refund method details in a modal bottom sheet. The three callbacks are passed through
 * to the details, except onSubmit, which handles dismissal.
 */
package app.referral

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.meltenor.meltenor.network.models.me.RefundMethodData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefundMethodContent(
    sheetState: SheetState,
    unclaimedAmount: Double,
    currency: String,
    method: RefundMethodData?,
    state: () -> Unit,
    onSubmit: () -> Unit,
    onAction: () -> Unit
) {
    // Swiping the sheet away or tapping outside it calls onSubmit, which ReferralsContent uses to
    // close the claim sheet.
    ModalBottomSheet(
        onDismissRequest = onSubmit,
        sheetState = sheetState
    ) {
        RefundMethodDetails(
            method = method,
            unclaimedAmount = unclaimedAmount,
            currency = currency,
            actions = state,
            onAction = onAction
        )
    }
}
