/*
 * Activates a promo code on a trip through the API. deletingState is raised for the request, and
 * the outcome goes into documentsLoading: true on success, false on an error response or an
 * exception. A successful response's document list replaces both allDocuments and the trip's
 * promoCodes.
 */
package app.trips.coroutines

import android.util.Log
import app.camera2.parseErrorContent
import net.quameren.NetworkModule

internal suspend fun TripViewModel.activatePromoCodeRequest(
    promoCode: String,
    tripId: String
) {
    val dataLoading = documentsLoading
    val deleting = deletingState
    deleting.emit(true)
    try {
        val apiService = NetworkModule.getApiService()
        val response = apiService.activatePromoCode(tripId, promoCode)
        // Cleared as soon as any response arrives; the catch clears it when the call throws.
        deleting.emit(false)
        var success = true
        if (response.isSuccessful) {
            Log.d("Activate Promo Code Success", "Activate Promo Code succeeded")
            // A successful response without body or data leaves both lists unchanged but still
            // counts as success.
            response.body()?.data?.let { documents ->
                Log.d("Promo Codes", "Promo Codes: $documents")
                allDocuments.value = documents
                tripData.value?.promoCodes = documents
            }
        } else {
            Log.e("Activate Promo Code failed", "Activate Promo Code failed")
            val decodedError = response.errorBody()?.parseErrorContent()
            // The parsed error code is null without an error body; the HTTP status is stored next.
            setPendingMessage(decodedError?.code)
            setStatusCode(response.code())
            success = false
        }
        dataLoading.value = success
    } catch (ex: Exception) {
        deleting.emit(false)
        ex.localizedMessage?.let {
            Log.e("Activate Promo Code exception", it)
        }
        // Exceptions set no status code, only the message.
        setPendingMessage(ex.message)
        dataLoading.value = false
    }
}
