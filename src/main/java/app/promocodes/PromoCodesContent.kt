/*
 * Renders the promo codes section inside a column: a title, a spacer, then either an empty state
 * view or a lazy list of metric cards. Each card reports a Boolean toggle, which launches
 * applyPromoCode or removePromoCode on the TripViewModel for the given trip. Because
 * promoCodesState.value is read during composition, replacing the list recomposes the section.
 * Without a trip, toggles do nothing.
 */
package app.promocodes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.status.PromoCodeStatus
import androidx.compose.foundation.lazy.items
import app.trips.coroutines.TripViewModel
import app.theme.ThemeColorTokens
import app.ui.metrics.RenderMetricCard
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData
import com.meltenor.meltenor.network.models.trips.TripData
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import kotlinx.coroutines.launch

/**
 * The main composable for displaying the "Promo Codes" screen.
 * It renders a title followed by either an empty state or the list of promo codes.
 */
class PromoCodesContent(
    private val promoCodesState: MutableState<List<PromoCodeData>>,
    private val trip: TripData?,
    private val viewModel: TripViewModel,
) {

    /**
     * Declared as a ColumnScope extension, so it must be called from within a Column content
     * block.
     */
    @Composable
    fun ColumnScope.invoke() {

        Text(
            text = stringResource(R.string.promocodes_screen_title),
            modifier = Modifier
                .height(30.dp)
                .padding(horizontal = 16.dp),
            color = ThemeColorTokens.titleText,
            style = MaterialTheme.typography.headlineSmall,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Promo codes list
        if (promoCodesState.value.isEmpty()) {

            // Shown whenever the list is empty, with a fixed height of 300 dp.
            EmptyStateView.Content(
                item = EmptyStateItem.PromoCodes,
                modifier = Modifier.height(300.dp),
            )

        } else {
            LazyColumn {
                // Inside run, size and get refer to the current list.
                promoCodesState.value.run {
                    // Passes the count and a null key, so items are identified by position, plus a
                    // content type that is null for every item.
                    items(
                        size, null, { index -> ReturnNullFunction(get(index)) })
                    { i ->

                        val promoCode = get(i)

                        // Card fields come straight from the promo code. The lambda gets a Boolean
                        // that selects applying or removing the code, and enabled is true only
                        // when the status maps to ACTIVATED.
                        RenderMetricCard(
                            promoCode.name,
                            promoCode.label,
                            promoCode.conditionLabel,
                            promoCode.dateOfExpiry,
                            promoCode.currency,
                            promoCode.amount,
                            promoCode.percentage,
                            { imposingState ->

                                if (imposingState) {
                                    // True applies the code to the trip; a null trip skips the
                                    // call entirely.
                                    trip?.let {
                                        // Launched in the view model's scope, so the request is
                                        // tied to the view model rather than to this composition.
                                        viewModel.viewModelScope.launch {
                                            viewModel.applyPromoCode(it.tripID, promoCode.promoCodeID)
                                        }
                                    }
                                }
                                else {
                                    // False removes the code, again only when a trip is present.
                                    trip?.let {
                                        viewModel.viewModelScope.launch {
                                            viewModel.removePromoCode(it.tripID, promoCode.promoCodeID)
                                        }
                                    }
                                }

                            },
                            highlighted = false,
                            selected = true,
                            enabled = PromoCodeStatus.fromValue(promoCode.status) == PromoCodeStatus.ACTIVATED,
                        )
                    }
                }
            }
        }
    }
}
