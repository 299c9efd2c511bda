/*
 * Renders the UnionPay refund row in a lazy list, marked as carrying no fee; tapping the row
 * navigates through NavigateUnionPayAction. The scope argument is not used.
 */
package app.account.refundmethods

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.meltenor.meltenor.R

class UnionPayRefundLambda(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        disclosureRow(
            R.drawable.ic_unionpay,
            stringResource(R.string.unionpay),
            PaymentFees.NO_FEE,
            action = NavigateUnionPayAction(navController)
        )
    }
}
