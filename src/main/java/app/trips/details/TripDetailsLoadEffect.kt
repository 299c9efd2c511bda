/*
 * Requests the trip's details by id, then checks its tax-free form request, but only when the trip
 * isn't new.
 */
package app.trips.details

import app.trips.coroutines.TripViewModel
import app.taxfree.TaxFreeFormViewModel

suspend fun TripDetailsLoadEffect(
    tripViewModel: TripViewModel,
    tripId: String,
    isNewTrip: Boolean,
    taxFreeFormViewModel: TaxFreeFormViewModel,
) {
    tripViewModel.getTripDetails(tripId)

    if (!isNewTrip) {
        taxFreeFormViewModel.checkTaxFreeFormRequest(tripId)
    }
}
