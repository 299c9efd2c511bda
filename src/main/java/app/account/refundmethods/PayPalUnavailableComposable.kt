/*
 * Renders a disabled credit card row marked unavailable, with NoOpAction3 as its action, so the
 * row leads nowhere. The scope argument is not used.
 */
package app.account.refundmethods

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R

object PayPalUnavailableComposable {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        disclosureRow(
            R.drawable.ic_credit_card,
            stringResource(R.string.credit_card),
            PaymentFees.UNAVAILABLE,
            enabled = false,
            action = NoOpAction3
        )
    }
}
