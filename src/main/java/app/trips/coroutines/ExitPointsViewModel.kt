package app.trips.coroutines

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltenor.meltenor.network.models.trips.ExitPoint
import app.camera2.parseErrorContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.quameren.NetworkModule

class ExitPointsViewModel : ViewModel() {
    val exitPoints: MutableState<List<ExitPoint>> = mutableStateOf(emptyList())
    val returnExitPoints: MutableState<List<ExitPoint>> = mutableStateOf(emptyList())
    val combinedExitPoints: MutableState<List<ExitPoint>> = mutableStateOf(emptyList())

    val statusCode: MutableState<Int?> = mutableStateOf(null)

    val errorCode: MutableState<String?> = mutableStateOf(null)

    /** True while the search results (combinedExitPoints) are shown instead of the two lists. */
    val showsSearchResults: MutableState<Boolean> = mutableStateOf(false)

    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /** The departure country of the last load; searches look in it. */
    private var country: String = ""

    // The names the exit-point screens read: errorKey = the parsed error code, errorCode = the HTTP status.
    val errorKey: MutableState<String?> get() = errorCode

    fun clearError() {
        errorCode.value = null
        statusCode.value = null
    }

    fun loadExitPoints(tripViewModel: TripViewModel) = loadExitPoints(tripViewModel.getTripUpdate().departureCountry)

    /** The country's most frequent exit points (exitPoints) and the others (returnExitPoints). */
    fun loadExitPoints(country: String?) {
        this.country = country.orEmpty()
        retrieveExitPoints(this.country, "", isSearch = false)
    }

    /** Searches the country's exit points for terms; the matches go to combinedExitPoints. */
    fun searchExitPoints(terms: String, scope: CoroutineScope? = null) {
        retrieveExitPoints(country, terms, isSearch = true, scope ?: viewModelScope)
    }

    private fun retrieveExitPoints(country: String, terms: String, isSearch: Boolean, scope: CoroutineScope = viewModelScope) {
        // Set before launching; the result branch reads the local isSearch of this request.
        showsSearchResults.value = isSearch
        isLoading.value = true
        scope.launch {
            try {
                val apiService = NetworkModule.getApiService()
                val response = apiService.getExitPoints(
                    country = country,
                    type = "",
                    terms = terms,
                    mostFrequent = !isSearch,
                )
                if (response.isSuccessful) {
                    // A missing body or data leaves every list unchanged and sets no error.
                    response.body()?.exitPointData?.let { exitPointData ->
                        Log.d("Get Exit Points", "Get Exit Points: $exitPointData")
                        // Searches show both lists merged into one
                        if (isSearch) {
                            combinedExitPoints.value = exitPointData.frequents + exitPointData.others
                        } else {
                            // A load keeps the lists apart: frequent in exitPoints, other in
                            // returnExitPoints.
                            exitPoints.value = exitPointData.frequents
                            returnExitPoints.value = exitPointData.others
                        }
                    }
                } else {
                    Log.e("Get Exit Points failed", "Get Exit Points failed")
                    // errorCode becomes null when the error body is absent or unparsable;
                    // statusCode is still recorded.
                    val decodedError = response.errorBody()?.parseErrorContent()
                    errorCode.value = decodedError?.code
                    statusCode.value = response.code()
                }
            } catch (e: Exception) {
                e.localizedMessage?.let {
                    Log.e("Get Exit Points exception", it)
                }
                // Exceptions set only errorCode; statusCode keeps any earlier value.
                errorCode.value = e.message
            } finally {
                isLoading.value = false
            }
        }
    }
}
