/*
 * Click action that sets exactly one of two flags, depending on whether the request data reports
 * an incomplete profile.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import app.taxfree.TaxFreeFormViewModel

class TripProfileCheckAction(
    private val tripDetailsViewModel: TaxFreeFormViewModel,
    private val profileIncompleteState: MutableState<Boolean>,
    private val profileCompleteState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val requestData = tripDetailsViewModel.requestData
        // A null requestData falls into the else branch and counts as complete.
        if (requestData != null && !requestData.profileComplete) {
            profileIncompleteState.value = true
        } else {
            profileCompleteState.value = true
        }
    }
}
