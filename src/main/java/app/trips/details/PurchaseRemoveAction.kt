/*
 * Action for removing a purchase. It first clears the shared dialog flag, so the dialog closes,
 * and then asks the view model to delete the purchase from the trip by the purchase's id.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.purchases.Purchase
import app.trips.coroutines.TripViewModel

class PurchaseRemoveAction(
    private val viewModel: TripViewModel,
    private val tripId: String,
    private val purchase: Purchase,
    private val showDialogFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialogFlag.value = false
        viewModel.deletePurchase(tripId, purchase.purchaseID)
    }
}
