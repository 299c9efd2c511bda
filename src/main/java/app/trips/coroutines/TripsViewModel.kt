/*
 * Holds the trip lists for a Compose screen and loads them from the API in viewModelScope.
 * getTrips raises isLoading around the request. On success, splitTrips partitions the returned
 * list by status into the active and archived states. On an HTTP error it stores the parsed error
 * code and the status, and on an exception only the message. The upcoming, past, errorKey,
 * errorCode and isRefreshing properties are aliases over the same backing states, so a write seen
 * under one name is seen under both, and clearError resets both error fields.
 */
package app.trips.coroutines

import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltenor.meltenor.network.models.trips.TripData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import net.quameren.NetworkModule
import app.camera2.parseErrorContent

class TripsViewModel: ViewModel() {

    private val _activeTrips = mutableStateOf<List<TripData?>>(emptyList<TripData>())
    val activeTrips: State<List<TripData?>> get() = _activeTrips

    private val _archivedTrips = mutableStateOf<List<TripData?>>(emptyList<TripData>())
    val archivedTrips: State<List<TripData?>> get() = _archivedTrips

    /**
     * Set only to the HTTP status of a failed response and cleared by clearError; errorCode
     * exposes this same state.
     */
    private val _tripsCount = mutableStateOf<Int?>(null)
    val tripsCount: State<Int?> get() = _tripsCount

    private val _errorMessage = mutableStateOf<String?>(null)
    val errorMessage: State<String?> get() = _errorMessage

    val isLoading = MutableStateFlow(false)

    // The names the trip list screen reads: upcoming = active, past = archived, errorKey/errorCode
    // = the parsed error code and the HTTP status of the last failure.
    val upcomingTrips: State<List<TripData?>> get() = _activeTrips
    val pastTrips: State<List<TripData?>> get() = _archivedTrips
    val errorKey: State<String?> get() = _errorMessage
    val errorCode: State<Int?> get() = _tripsCount
    val isRefreshing: StateFlow<Boolean> get() = isLoading

    fun loadTrips() = getTrips()

    fun refreshTrips() = getTrips()

    fun clearError() {
        _errorMessage.value = null
        _tripsCount.value = null
    }

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so overlapping refreshes
     * can finish in any order and the last to complete sets the lists.
     */
    fun getTrips() {
        viewModelScope.launch {
            isLoading.emit(true)
            try {
                val apiService = NetworkModule.getApiService()
                val response = apiService.getTrips()
                if (response.isSuccessful) {
                    isLoading.emit(false)
                    val strongTripResponse = response.body()
                    val tripList = strongTripResponse?.data
                    if (tripList != null) {
                        Log.d("Get Trips", "Get Trips: $tripList")

                        splitTrips(tripList)
                    }
                } else {
                    isLoading.emit(false)
                    _errorMessage.value = response.errorBody()?.parseErrorContent()?.code
                    _tripsCount.value = response.code()
                    Log.e("Get Trips failed", "Get Trips with error code: ${response.code()}" + "\nReason: ${response.message()}")
                }
            } catch (e: Exception) {
                isLoading.emit(false)
                e.localizedMessage?.let {
                    Log.e("Get Trips exception", it)
                }
                _errorMessage.value = e.message
            }
        }
    }

    private fun splitTrips(allTrips: List<TripData>) {
        val activeTrips = mutableListOf<TripData>()
        val archivedTrips = mutableListOf<TripData>()

        // A trip whose status equals "archived" goes to the archived list; any other status value
        // counts as active, and the input order is kept within each list.
        allTrips.forEach { trip: TripData ->
            if (trip.status == "archived") {
                archivedTrips.add(trip)
            } else {
                activeTrips.add(trip)
            }
        }

        _activeTrips.value = activeTrips
        _archivedTrips.value = archivedTrips
    }
}
