/*
 * Renders one lazy-list row for bank transfer refunds; tapping the row runs
 * NavigateToTypeBankLambda with the held NavController.
 */
package app.account.refundmethods

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.meltenor.meltenor.R

class BankRefundItemLambda(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The scope argument is not used, and the row is marked as carrying no fee.
        disclosureRow(
            R.drawable.ic_bank_account,
            stringResource(R.string.bank_transfer),
            PaymentFees.NO_FEE,
            action = NavigateToTypeBankLambda(navController)
        )
    }
}
