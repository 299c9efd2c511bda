/*
 * Holds the activity screen's state as Compose state plus a loading flow, and turns a fetched
 * Activity into that state. fetchActivity and refresh both call getActivity, which calls
 * applyActivity on success or fills errorCode or errorMessage on failure. applyActivity stores the
 * data and meta, copies some meta fields into CrashReporter and Intercom, then picks the current
 * trip from the list.
 */
package app.activity

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.utils.CrashReporter
import com.meltenor.meltenor.network.models.activity.Activity
import com.meltenor.meltenor.network.models.activity.ActivityData
import com.meltenor.meltenor.network.models.activity.Meta
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ActivityViewModel : ViewModel() {

    val activityData = mutableStateOf<List<ActivityData>>(emptyList())
    val meta = mutableStateOf<Meta?>(null)
    /**
     * Set only by applyActivity, to the first item typed CARD_TRIP_CURRENT, and otherwise null.
     */
    val currentTrip = mutableStateOf<ActivityData?>(null)
    /**
     * errorCode comes from a non-successful HTTP response and errorMessage from an exception; only
     * clearError resets them.
     */
    val errorCode = mutableStateOf<Int?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    val loadingState = MutableStateFlow(false)

    /** The screens' names for the loading flag and the error key. */
    val isRefreshing: StateFlow<Boolean> get() = loadingState
    val errorKey: State<String?> get() = errorMessage

    fun fetchActivity() = getActivity()

    fun refresh() = getActivity()

    fun clearError() {
        errorMessage.value = null
        errorCode.value = null
    }

    fun getMeta(): Meta? {
        return meta.value
    }

    /**
     * Applies activity details.
     */
    @Suppress("CyclomaticComplexMethod")
    internal fun applyActivity(
        activity: Activity,
    ) {
        // Store the activity data into a list
        activityData.value = activity.data

        // Store the meta data
        meta.value = activity.meta

        // Reset the current trip.
        currentTrip.value = null

        // Reads back the meta just stored; each key is set only when its field is non-null.
        val meta = getMeta()
        meta?.userFirstName?.let { CrashReporter.setKey(it, "ZTXUserFirstName") }
        meta?.userFullName?.let { CrashReporter.setKey(it, "ZTXUserFullName") }
        meta?.userIntercomHash?.let {
            Intercom.client().setUserHash(it)
        }
        meta?.minAmountPaymentProof?.let {
            CrashReporter.setKey(it.toInt(), "minAmountPaymentProof")
        }
        meta?.minAmountSerialNumber?.let {
            CrashReporter.setKey(it.toInt(), "minAmountSerialNb")

        }
        meta?.forceWebKYC?.let {
            CrashReporter.setKey(it, "forceWebKYC")
        }

        // Takes the first match and stops, e.g. types [OTHER, CARD_TRIP_CURRENT,
        // CARD_TRIP_CURRENT] give the second item.
        val activityArrayList = activityData.value
        for (activityData in activityArrayList) {
            if (activityData.type == "CARD_TRIP_CURRENT") {
                currentTrip.value = activityData
                break
            }
        }
    }
}
