/*
 * Requests details for the stored trip ID. For non-draft trips only, it also asks the tax-free
 * form view model to check that trip's form request.
 */
package app.trips.details

import app.trips.coroutines.TripViewModel
import app.taxfree.TaxFreeFormViewModel

class NavigateToTripAction(
    private val viewModel: TripViewModel,
    private val tripId: String,
    private val isDraft: Boolean,
    private val navigator: TaxFreeFormViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getTripDetails(tripId)
        if (!isDraft) {
            navigator.checkTaxFreeFormRequest(tripId)
        }
    }
}
