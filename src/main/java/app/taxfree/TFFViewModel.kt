package app.taxfree

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.util.Log
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import com.meltenor.meltenor.network.models.trips.request.RequestTFFData
import app.camera2.parseErrorContent
import net.quameren.NetworkModule
import androidx.compose.runtime.State

/** The name the screens and the navigation graph use. */
typealias TaxFreeFormViewModel = TFFViewModel

/**
 * Holds the state for checking a tax-free form request by uuid: the request data, the loading flag
 * and the error details.
 */
class TFFViewModel : ViewModel() {

    private val _requestData = mutableStateOf<RequestTFFData?>(null)
    private val _forms = mutableStateOf(emptyList<Any>())
    private val _errorStatusCode = mutableStateOf<Int?>(null)
    private val _errorMessage = mutableStateOf<String?>(null)
    private val _isRefreshing = MutableStateFlow(false)
    private val _loading = MutableStateFlow(false)
    private val _isSubmitting = mutableStateOf(false)
    private val _isValidated = mutableStateOf(false)

    fun checkTaxFreeFormRequest(uuid: String) {

        // Clears the previous result first, so getRequestData returns null while the new check is
        // in flight.
        _requestData.value = null
        viewModelScope.launch {
            try {
                _loading.value = true
                val apiService = NetworkModule.getApiService()
                val checkTaxFreeFormResponse = apiService.checkTaxFreeForm(uuid)
                // Loading is reset before the response is inspected, and again in the catch block,
                // so every path ends with it false.
                _loading.value = false
                if (checkTaxFreeFormResponse.raw().isSuccessful) {
                    val checkTaxFreeForm = checkTaxFreeFormResponse.body()
                    _requestData.value = checkTaxFreeForm?.data
                    if (_requestData.value != null)
                        Log.d("Check TFF Request", "Check TFF Request: ${_requestData.value}")
                }
                else
                {
                    Log.e("Check TFF Request failed", "Check TFF Request failed")
                    val apiResponseErrorContent: APIResponseErrorContent? =
                        checkTaxFreeFormResponse.errorBody()?.parseErrorContent()
                    // Receives the API error code from the parsed error body, or null when the
                    // body is absent or cannot be parsed.
                    setErrorMessage(apiResponseErrorContent?.code)
                    _errorStatusCode.value = checkTaxFreeFormResponse.raw().code
                }
            }
            catch (e: Exception) {
                _loading.value = false
                e.localizedMessage?.let { Log.e("Check TFF Request exception", it) }
                // Exceptions set only the message and leave _errorStatusCode at its previous
                // value.
                setErrorMessage(e.message)
            }


        }
    }


    fun setErrorMessage(error: String?) {
        _errorMessage.value = error
    }

    // region Members the stamped-form upload screen (TFFAddScreen, SubmitTffCoroutine) uses.
    val loading: MutableStateFlow<Boolean> get() = _loading
    val errorStatusCode: State<Int?> get() = _errorStatusCode
    /** Set once a stamped form is accepted; the screen clears its documents, resets it and leaves. */
    val isSubmitted = mutableStateOf(false)
    // endregion




    // region Members the trip details screen calls: the request check (POST taxfreeforms/check)
    // and the request itself (POST taxfreeforms/export, RequestTffCoroutine).

    private var tripId: String? = null

    val errorMessage: State<String?> get() = _errorMessage
    val errorCode: State<Int?> get() = _errorStatusCode
    /** Null until a check succeeds with a body containing data. */
    val requestData: RequestTFFData? get() = _requestData.value
    /** Set once a request succeeds; the trip screen then reloads the trip and resets it. */
    val requestCompleted = mutableStateOf(false)

    fun loadRequestStatus(tripId: String) {
        this.tripId = tripId
        checkTaxFreeFormRequest(tripId)
    }

    /** Only a check that says the profile is incomplete counts; no check yet counts as complete. */
    fun hasMissingData(): Boolean = requestData?.profileComplete == false

    fun clearError() {
        _errorMessage.value = null
        _errorStatusCode.value = null
    }

    fun emitLoading(value: Boolean) {
        _loading.value = value
    }

    fun setErrorStatusCode(value: Int?) {
        _errorStatusCode.value = value
    }

    fun setIsSubmitting(value: Boolean) {
        _isSubmitting.value = value
    }

    /** Requests the forms of the trip last checked; the outcome goes to one of the two callbacks. */
    fun requestTaxFreeForm(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val id = tripId ?: return onFailure()
        viewModelScope.launch {
            RequestTffCoroutine(this@TFFViewModel, id)
            if (_isSubmitting.value) {
                requestCompleted.value = true
                onSuccess()
            } else {
                onFailure()
            }
        }
    }

    fun submitWithPromoCode(tripId: String) {
        this.tripId = tripId
        requestTaxFreeForm({}, {})
    }
    // endregion
}
