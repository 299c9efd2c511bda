/*
 * Shows a purchase's creation time as one row. It converts the stored offset timestamp into the
 * device's time zone and a short localized format.
 */
package app.trips.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.checkout.disclosureRow
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.Purchase
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class PurchaseDateContent(
    private val purchase: Purchase
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
        formatter.withLocale(Locale.getDefault())
        // purchase.created must match yyyy-MM-dd'T'HH:mm:ssXXX, or parse throws. A value stamped
        // +02:00 is moved to the same instant in the system zone before formatting.
        disclosureRow(
            title = stringResource(R.string.label_purchase_date),
            subtitle = OffsetDateTime.parse(
                purchase.created,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
            )
                .atZoneSameInstant(ZoneId.systemDefault())
                .format(formatter)
        )
    }
}
