/*
 * Loads details for the trip in tripData and, unless the trip is a draft, checks the tax-free form
 * request.
 */
package app.trips.details

import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.network.models.trips.TripData
import app.taxfree.TaxFreeFormViewModel

class OpenTripAction(
    private val viewModel: TripViewModel,
    private val tripData: TripData,
    private val isDraft: Boolean,
    private val navigator: TaxFreeFormViewModel,
    private val tripId: String
) : () -> Unit {
    override fun invoke() {
        // Details use tripData.tripID, while the tax-free check below uses the constructor's
        // tripId; nothing here requires the two to match.
        val tripID = tripData.tripID
        viewModel.getTripDetails(tripID)
        if (!isDraft) {
            navigator.checkTaxFreeFormRequest(tripId)
        }
    }
}
