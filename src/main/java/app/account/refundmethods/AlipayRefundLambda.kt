package app.account.refundmethods

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.meltenor.meltenor.R

/**
 * Alipay row in the refund method list, shown with no fee; tapping it opens the Alipay refund
 * route.
 */
class AlipayRefundLambda(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        disclosureRow(
            R.drawable.ic_refunds,
            stringResource(R.string.alipay),
            PaymentFees.NO_FEE,
            action = NavigateAlipayAction(navController)
        )
    }
}
