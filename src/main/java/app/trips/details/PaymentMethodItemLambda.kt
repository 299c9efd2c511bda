/*
 * Draws one expandable group in a lazy list for each item key. Each group has a header row with an
 * optional flag and title, and beneath it an animated block listing that key's tax-free forms
 * followed by its purchases. Expansion is tracked per key in a map held by expandedState, and a
 * key missing from the map counts as expanded. Each toggle stores a new map. Rows navigate through
 * the shared NavController and carry the key, trip id and read-only flag in their routes.
 */
package app.trips.details

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.ExpandableRow
import app.ui.common.OptionRow
import app.utils.Formatters.formatAmount
import app.utils.Formatters.formatDateTime
import app.utils.IconResolver
import app.taxfree.NavigatePurchaseDetails
import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import java.time.format.FormatStyle

class PaymentMethodItemLambda(
    private val items: List<String>,
    private val context: Context,
    private val expandedState: MutableState<Map<String, Boolean>>,
    private val taxFreeForms: Map<String, List<TaxFreeForm>>,
    private val purchases: Map<String, List<Purchase>>,
    private val tripId: String,
    private val isReadOnly: Boolean,
    private val navigator: NavController
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; the key found there is then used for the expansion map, the
        // drawable lookup and both data maps.
        val key = items[index]
        val expanded = expandedState.value.getOrElse(key) { true }
        val title = IconResolver.resolveSubtitle(key)
        // Looks for a drawable named after the key in lower case, so key "DE" looks for drawable
        // "de". getIdentifier returns 0 when no such drawable exists, and ToggleButtonRow then
        // shows no image.
        val iconRes = context.resources.getIdentifier(key.lowercase(), "drawable", context.packageName)

        ToggleButtonRow(
            title = title,
            iconRes = iconRes,
            expanded = expanded,
            onToggle = remember(key, expanded) {
                {
                    // The map is copied instead of changed in place, so the state receives a new
                    // instance and its readers recompose. The first tap on a key that is not yet
                    // in the map stores false, because a missing key meant expanded.
                    expandedState.value = expandedState.value.toMutableMap().apply {
                        put(key, !expanded)
                    }
                }
            }
        )

        // Both offsets equal the full height of the content (-it), so the rows slide down from
        // under the header and back up into it.
        AnimatedVisibility(
            visible = expanded,
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
        ) {
            PaymentMethodDetails(taxFreeForms, purchases, key, tripId, isReadOnly, navigator)
        }
    }
}

/** A group's header row: its flag (when a drawable is named after the key) and its title, expandable. */
@Composable
fun ToggleButtonRow(title: String, iconRes: Int, expanded: Boolean, onToggle: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (iconRes != 0) Image(painterResource(iconRes), null, Modifier.padding(start = 16.dp))
        // weight(1f) lets the expandable title take all the width the flag leaves.
        ExpandableRow(title, expanded, Modifier.weight(1f), onToggle = onToggle)
    }
}

/**
 * One document group's rows: its tax-free forms (each opens the form's details) and then its
 * purchases not yet in a form (each opens the purchase; a pending required action flags the row).
 */
@Composable
fun PaymentMethodDetails(
    taxFreeForms: Map<String, List<TaxFreeForm>>,
    purchases: Map<String, List<Purchase>>,
    key: String,
    tripId: String,
    isReadOnly: Boolean,
    navigator: NavController
) {
    androidx.compose.foundation.layout.Column {
        // orEmpty makes a key with no forms draw no rows instead of failing.
        taxFreeForms[key].orEmpty().forEach { form ->
            val currency = form.total.currency
            // A status such as "approved" is shown as "Approved". The requested time is parsed
            // with the ISO offset pattern and shown in medium style. The false argument means form
            // rows never carry the pending-action flag.
            OptionRow(
                form.status.replaceFirstChar { it.uppercase() },
                formatDateTime("yyyy-MM-dd'T'HH:mm:ssXXX", FormatStyle.MEDIUM, form.requestedTimestamp),
                formatAmount(form.total.purchaseAmount, currency, 12),
                formatAmount(form.total.refundAmount, currency, 12),
                false,
                {
                    // The route is made of the form's string form followed by the key, the trip id
                    // and the read-only flag, separated by slashes.
                    navigator.navigate(
                        "taxFreeFormDetails/$form/$key/$tripId/$isReadOnly",
                        MarkEnabledSetter
                    )
                }
            )
        }
        // Purchases are listed only after every form of the same key, and each shop name goes
        // through decodeName before it is shown.
        purchases[key].orEmpty().forEach { purchase ->
            val currency = purchase.total.currency
            OptionRow(
                decodeName(purchase.shop.name),
                formatDateTime("yyyy-MM-dd'T'HH:mm:ssXXX", FormatStyle.MEDIUM, purchase.created),
                formatAmount(purchase.total.purchaseAmount, currency, 12),
                formatAmount(purchase.total.refundAmount, currency, 12),
                purchase.getPendingActionRequired().isNotEmpty(),
                NavigatePurchaseDetails(purchase, tripId, isReadOnly, navigator)
            )
        }
    }
}
