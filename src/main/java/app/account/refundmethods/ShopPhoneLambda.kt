package app.account.refundmethods

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.Shop

/**
 * Info row for a shop's phone number; the row always appears, even when the shop has no phone.
 */
class ShopPhoneLambda(private val shop: Shop) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A leading '+' is kept in front of the formatted number; an empty phone shows a dash.
        val phone = if (shop.phone.length > 0) {
            if (shop.phone.first() == '+') "+" + formatPhoneNumber(shop.phone) else formatPhoneNumber(shop.phone)
        } else {
            "- "
        }
        InfoRow(stringResource(R.string.phone), phone)
    }
}
