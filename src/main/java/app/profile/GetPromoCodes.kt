/*
 * Fetches promo codes and hands the list to ProfileViewModel.splitPromoCodes; a failed reply or
 * exception records the error on the model instead.
 */
package app.profile

import android.util.Log
import app.camera2.parseErrorContent
import net.quameren.getApiService

suspend fun getPromoCodes(model: ProfileViewModel) {
    try {
        val response = getApiService().getPromoCodes()

        if (response.isSuccessful) {
            response.body()?.let {
                Log.d("Get Promo Codes", "Get Promo Codes: $it")

                model.splitPromoCodes(it.data)
            }
        } else {
            Log.e("Get Promo Codes failed", "Get Promo Codes failed")
            val error = response.errorBody().parseErrorContent()
            model.setErrorMessage(error?.code)
            model.setStatusCode(response.code())
        }
    } catch (e: Exception) {
        e.localizedMessage?.let { Log.e("Get Promo Codes exception", it) }
        // Exceptions leave statusCode untouched, so it can still hold a code from an earlier
        // failure.
        model.setErrorMessage(e.message)
    }
}
