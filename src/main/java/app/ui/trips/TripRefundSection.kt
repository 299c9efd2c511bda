/*
 * Shows a trip's refund breakdown inside a modal bottom sheet. It takes the trip's totals and
 * promo codes and formats each amount in the trip's currency. The sheet lays out, from top to
 * bottom, a heading, a price summary, the active promo code between two dividers, and a refund
 * disclosure row. Dismissing the sheet calls dispatch, and the promo card receives onAction. When
 * showRefund is true, an extra button calls tripDetailsViewModel.
 */
package app.ui.trips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.disclosureRow
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.trips.TripData
import com.meltenor.meltenor.screens.common.components.ToggleButton
import app.utils.Formatters.formatAmount
import app.promocode.PromoCodeCard
import app.promocode.PromoSummary
import app.status.PromoCodeStatus
import theme.RefundTextColor
import theme.SheetBackgroundColor
import theme.TitleTextColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun tripRefundSection(
    sheetState: SheetState,
    trip: TripData,
    showPromoDetails: Boolean,
    onAction: () -> Unit,
    dispatch: () -> Unit,
    tripDetailsViewModel: () -> Unit,
    modifier: Modifier,
    showRefund: Boolean,
) {
    // Every amount below is formatted with this single currency from the trip total, so all the
    // figures in the sheet share it.
    val currency = trip.total.currency
    // The first promo code that is either used or activated.
    val activePromoCode = trip.promoCodes?.firstOrNull {
        // If promoCodes is null or no entry matches, activePromoCode is null, and that null is
        // passed straight to PromoCodeCard.
        PromoCodeStatus.fromValue(it.status) == PromoCodeStatus.USED ||
            PromoCodeStatus.fromValue(it.status) == PromoCodeStatus.ACTIVATED
    }

    // Dismissing the sheet invokes dispatch, and sheetState controls whether the sheet is shown.
    ModalBottomSheet(
        onDismissRequest = dispatch,
        sheetState = sheetState,
        containerColor = SheetBackgroundColor,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(1f),
            ) {
                Text(
                    text = stringResource(R.string.tri_2_your_flight_was_upgraded_to_grooved),
                    style = MaterialTheme.typography.headlineSmall,
                    color = TitleTextColor,
                    modifier = Modifier
                        .height(30.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                )
                // A missing VAT amount, refund rate or sub-refund amount becomes 0.0, so a null
                // vatAmount is shown as a zero amount in the trip currency. The refund rate is
                // passed as a raw number and is not formatted.
                PromoSummary(
                    formatAmount(trip.total.purchaseAmount, currency, 12),
                    formatAmount(trip.total.vatAmount ?: 0.0, currency, 12),
                    trip.total.refundRate ?: 0.0,
                    formatAmount(trip.total.subRefundAmount ?: 0.0, currency, 12),
                    Modifier.padding(horizontal = 0.dp, vertical = 24.dp),
                )
                // The two centred dividers span 92% of the width and frame the promo card.
                HorizontalDivider(modifier = Modifier.fillMaxWidth(0.92f).align(Alignment.CenterHorizontally))
                PromoCodeCard(activePromoCode, currency, showPromoDetails, onAction)
                HorizontalDivider(modifier = Modifier.fillMaxWidth(0.92f).align(Alignment.CenterHorizontally))
                // The final refund amount uses the same currency formatting as the summary, and
                // its title and subtitle share one colour and style.
                disclosureRow(
                    title = stringResource(R.string.tri_2_youre_all_done_disclosure_text),
                    subtitle = formatAmount(trip.total.refundAmount, currency, 12),
                    titleColor = RefundTextColor,
                    subtitleColor = RefundTextColor,
                    titleStyle = MaterialTheme.typography.titleMedium,
                    subtitleStyle = MaterialTheme.typography.titleMedium,
                )

                // The 10dp spacer is added only together with the button, so hiding the button
                // also removes that gap.
                if (showRefund) {
                    Spacer(modifier = Modifier.height(10.dp))
                    ToggleButton(
                        onClick = tripDetailsViewModel,
                        modifier = Modifier
                            .fillMaxWidth(1f) // Make the button fill the width
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
                    ) {
                        Text(text = stringResource(R.string.tri_2_what_will_you_get_in_return))
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        },
    )
}
