/*
 * Lays out the top of a trip's details: a header row, a rate summary and the document cards.
 * TripTotalsSection formats the TripTotal amounts with formatAmount and feeds them to
 * showTripHeader, rateSummary and showPendingSections. showTripHeader only draws a fixed-height
 * row with two labelled columns pushed apart, and forwards its arrow button's tap to the caller.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.checkout.rateSummary
import app.utils.Formatters.formatAmount
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument
import com.meltenor.meltenor.network.models.trips.TripTotal
import theme.HighlightText
import theme.PrimaryText
import theme.SecondaryText

/**
 * Top of the trip details list: the header with the trip and its estimated refund (its arrow opens
 * the promo-code sheet, in request mode off), the amounts, then the pending/refused document cards.
 */
@Composable
fun TripTotalsSection(
    tripTotal: TripTotal,
    tripTitle: String,
    currency: String,
    showAddPromoCodeSheet: MutableState<Boolean>,
    requestTffAfterPromoCode: MutableState<Boolean>,
    navController: NavController,
    tripId: String,
    isReadOnly: Boolean,
    pendingDocuments: List<PendingTripDocument>,
    refusedDocuments: List<RefusedTripDocument>
) {
    Column {
        // The refund amount appears twice, as the header subtitle and as the summary's last
        // amount. Every amount is formatted with the same currency and the argument 12.
        showTripHeader(tripTitle, formatAmount(tripTotal.refundAmount, currency, 12), {
            requestTffAfterPromoCode.value = false
            showAddPromoCodeSheet.value = true
        })
        // Copied into a local val so that the null check below can smart-cast it for formatAmount.
        val vatAmount = tripTotal.vatAmount
        // A missing VAT amount shows "-", a missing refund rate a zero rate.
        rateSummary(
            formatAmount(tripTotal.purchaseAmount, currency, 12),
            if (vatAmount != null) formatAmount(vatAmount, currency, 12) else "-",
            tripTotal.refundRate ?: 0.0,
            formatAmount(tripTotal.refundAmount, currency, 12),
            Modifier.padding(0.dp, 24.dp)
        )
        // isReadOnly reaches TripDocumentsSection as isArchived and ends up as the last segment of
        // the document route.
        showPendingSections(navController, tripId, isReadOnly, pendingDocuments, refusedDocuments)
    }
}

@Composable
fun showTripHeader(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .height(67.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = stringResource(2131887149),
                modifier = Modifier.padding(bottom = 4.dp),
                color = SecondaryText,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = title,
                color = PrimaryText,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // The weighted Spacer takes all leftover width, pushing the amount column to the row's
        // end.
        Spacer(Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = stringResource(2131887130),
                modifier = Modifier.padding(bottom = 4.dp),
                color = SecondaryText,
                style = MaterialTheme.typography.bodySmall
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = subtitle,
                    color = HighlightText,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.width(8.dp))
                // A 24dp button with 2dp top padding, whose content is
                // ArrowIconComposables.rightArrowIcon. Its tap runs the caller's onClick, which in
                // TripTotalsSection opens the promo-code sheet.
                IconButton(
                    onClick = onClick,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(top = 2.dp),
                    content = ArrowIconComposables.rightArrowIcon
                )
            }
        }
    }
}
