package app.trips.coroutines

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltenor.meltenor.network.models.trips.ExitPoint
import errors.parseErrorContent
import kotlinx.coroutines.launch
import net.quameren.NetworkModule

class ExitPointsViewModel : ViewModel() {
    val exitPoints: MutableState<List<ExitPoint>> = mutableStateOf(emptyList())
    val returnExitPoints: MutableState<List<ExitPoint>> = mutableStateOf(emptyList())
    val combinedExitPoints: MutableState<List<ExitPoint>> = mutableStateOf(emptyList())

    val statusCode: MutableState<Int?> = mutableStateOf(null)

    val errorCode: MutableState<String?> = mutableStateOf(null)

    val isRoundTrip: MutableState<Boolean> = mutableStateOf(false)

    fun retrieveExitPoints(pickupId: String? = null, dropoffId: String? = null) {
        // A dropoff station marks a round trip, yet the request always sends isRoundTrip as null.
        val roundTrip = dropoffId != null
        // Set before launching, so the result branch reads this state rather than the local
        // roundTrip.
        isRoundTrip.value = roundTrip
        viewModelScope.launch {
            try {
                val apiService = NetworkModule.getApiService()
                val response = apiService.getExitPoints(
                    pickupStationId = pickupId,
                    lineId = null,
                    dropoffStationId = dropoffId,
                    isRoundTrip = null,
                )
                if (response.isSuccessful) {
                    // A missing body or data leaves every list unchanged and sets no error.
                    response.body()?.getExitPointDataValue()?.let { exitPointData ->
                        Log.d("Get Exit Points", "Get Exit Points: $exitPointData")
                        // Round trips show both lists merged into one
                        if (isRoundTrip.value) {
                            combinedExitPoints.value = exitPointData.frequentList + exitPointData.otherList
                        } else {
                            // One-way trips keep the lists apart: frequent in exitPoints, other in
                            // returnExitPoints.
                            exitPoints.value = exitPointData.frequentList
                            returnExitPoints.value = exitPointData.otherList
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
            }
        }
    }
}
