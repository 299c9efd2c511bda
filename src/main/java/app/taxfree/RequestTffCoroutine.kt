package app.taxfree

import android.util.Log
import app.camera2.parseErrorContent
import net.quameren.NetworkModule

/**
 * Requests a tax-free form for a transaction and reports the outcome to the view model
 * @param viewModel : Reference to 'this' screen's view model
 * @param uuid : Transaction's universally unique identifier
 */
suspend fun RequestTffCoroutine(viewModel: TFFViewModel, uuid: String) {
    viewModel.emitLoading(true)
    try {
        val retrofitResponse = NetworkModule.getApiService().exportTaxFreeForms(uuid)
        // Loading is cleared before the status check so it ends up off on both outcomes; the catch
        // path clears it on its own.
        viewModel.emitLoading(false)
        val retrofitResultWasSuccess = if (retrofitResponse.raw().isSuccessful) {
            Log.d("Request TFF success", "Tax-Free Form requested!")
            true
        } else {
            Log.e("Request TFF failed", "Request TFF failed")
            // Message is the parsed error body's code, or null when there is no error body or it
            // yields nothing.
            viewModel.setErrorMessage(retrofitResponse.errorBody()?.parseErrorContent()?.code)
            viewModel.setErrorStatusCode(retrofitResponse.raw().code)
            false
        }
        // Submitting becomes true only on a successful response.
        viewModel.setIsSubmitting(retrofitResultWasSuccess)
    } catch (e: Exception) {
        viewModel.emitLoading(false)
        e.localizedMessage?.let { Log.e("Request TFF exception", it) }
        viewModel.setErrorMessage(e.message)
        viewModel.setIsSubmitting(false)
    }
}
