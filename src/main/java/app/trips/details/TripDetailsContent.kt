/*
 * Fills a lazy list with the trip details body, in this order: a totals header, one row per
 * document id, an empty-state block when there are no ids, and an add-invoice button unless the
 * screen is read-only. It implements (LazyListScope) -> Unit, so it can be passed directly as a
 * list content builder. Its MutableState values are handed on unchanged to the child composables,
 * so any change those children make is seen by whoever owns the states.
 */
package app.trips.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.compose.ui.res.stringResource
import app.utils.IconResolver
import countries.CountrySelector
import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument
import com.meltenor.meltenor.network.models.trips.TripData
import com.meltenor.meltenor.network.models.trips.TripTotal

class TripDetailsListContent(
    private val documentIds: List<String>,
    private val isReadOnly: Boolean,
    private val tripTotal: TripTotal,
    private val currency: String,
    private val showAddPromoCodeSheet: MutableState<Boolean>,
    private val requestTffAfterPromoCode: MutableState<Boolean>,
    private val navController: NavController,
    private val tripId: String,
    private val pendingDocuments: List<PendingTripDocument>,
    private val refusedDocuments: List<RefusedTripDocument>,
    private val context: Context,
    private val selectionState: MutableState<Map<String, Boolean>>,
    private val taxFreeFormsByTrip: Map<String, List<TaxFreeForm>>,
    private val purchasesByTrip: Map<String, List<Purchase>>,
    private val tripData: TripData,
    private val tripActions: CountrySelector,
    private val drawerOpen: MutableState<Boolean>,
    private val sheetOpen: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            TripTotalsSection(
                tripTotal = tripTotal,
                // "Trip to <country>", as in the trip list.
                tripTitle = stringResource(2131887169, IconResolver.resolveSubtitle(tripData.departure.country)),
                currency = currency,
                showAddPromoCodeSheet = showAddPromoCodeSheet,
                requestTffAfterPromoCode = requestTffAfterPromoCode,
                navController = navController,
                tripId = tripId,
                isReadOnly = isReadOnly,
                pendingDocuments = pendingDocuments,
                refusedDocuments = refusedDocuments
            )
        }

        // The item count equals documentIds.size. Each row builds a PaymentMethodItemLambda with
        // the shared selection state and lookup maps and invokes it with its index, so zero ids
        // emit no rows here.
        scope.items(
            documentIds.size,
            contentType = TagDispatchLambda(0, NullResultLambda2.INSTANCE, documentIds),
            itemContent = { index ->
                PaymentMethodItemLambda(
                    documentIds, context, selectionState,
                    taxFreeFormsByTrip, purchasesByTrip, tripId, isReadOnly, navController
                ).invoke(this, index)
            }
        )

        // This branch runs only when the list is empty, so the empty state takes the place of the
        // rows above rather than appearing next to them.
        if (documentIds.isEmpty()) {
            scope.item { DraftsScreenComposables.emptyInvoicesLambda.invoke(this) }
        }

        // Read-only trips get no add button, so this list offers no way to add invoices to them.
        if (!isReadOnly) {
            scope.item {
                InvoiceAddButtonContent(
                    tripData, context, tripActions, tripId,
                    navController, drawerOpen, sheetOpen, refreshing
                )
            }
        }
    }
}
