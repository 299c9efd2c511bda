package app.taxfree

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.util.Log
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import com.meltenor.meltenor.network.models.trips.request.RequestTFFData
import errors.parseErrorContent
import net.quameren.NetworkModule
import logging.ErrorLogger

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
                e.localizedMessage?.let { ErrorLogger.d(Log.e("Check TFF Request exception", it)) }
                // Exceptions set only the message and leave _errorStatusCode at its previous
                // value.
                setErrorMessage(e.message)
            }


        }
    }

    /**
     * Null until a check succeeds with a body containing data.
     */
    fun getRequestData (): RequestTFFData? {
        return _requestData.value
    }

    fun setErrorMessage(error: String?) {
        _errorMessage.value = error
    }



}
