/*
 * Asks the API to deactivate one promo code on a trip, raising deletingState during the call. On
 * success, a non-null returned list replaces allDocuments and the trip's promoCodes. HTTP failures
 * and exceptions record a pending message, and hasChanges ends true only on success.
 */
package app.trips.coroutines

import android.util.Log
import app.camera2.parseErrorContent
import net.quameren.NetworkModule

suspend fun TripViewModel.deactivatePromoCode(tripId: String, promoCodeId: String) {
    var saveSuccess = true
    try {
        deletingState.value = true
        // Call deactivate promo code service
        val response = NetworkModule.apiService.deactivatePromoCode(tripId,promoCodeId)
        deletingState.value = false
        if (response.raw().isSuccessful) {
            Log.d("Deactivate Promo Code Success", "Deactivate Promo Code succeeded")
            val promoCodes = response.body()?.data

            // A successful response with no data leaves both lists unchanged but still sets
            // hasChanges true.
            if (promoCodes != null) {
                Log.d("Promo Codes", "Promo Codes: $promoCodes")
                allDocuments.value = promoCodes
                tripData.value?.promoCodes = promoCodes
            }

        }else{
            Log.e("Deactivate Promo Code failed", "Deactivate Promo Code failed")
            val errorResponse = response.errorBody()?.parseErrorContent()
            setPendingMessage(errorResponse?.code)
            setStatusCode(response.raw().code)
            saveSuccess = false
        }
        hasChanges.value = saveSuccess
    }catch (e: Exception) {
        // Cleared here too, so a thrown call does not leave the deleting flag set.
        deletingState.value = false
        e.localizedMessage?.let { Log.e("Deactivate Promo Code exception", it) }
        setPendingMessage(e.message)
        hasChanges.value = false
    }
}
