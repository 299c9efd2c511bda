/*
 * One callback class that serves two screen actions, chosen by the constructor that builds it. The
 * first constructor gives an invoice-add action. That action raises loading when the trip blocks
 * invoice uploads, or raises flag when blocked is set. Otherwise it deletes the local documents
 * folder, resets the country selector and navigates to the invoice-add route. The second
 * constructor gives an exit-point choice: it clears focus, stops loading, writes the exit point's
 * name and id into their states, clears the current trip's departure time frame and stores tripId
 * in target.
 */
package app.trips.details

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.trips.ExitPoint
import com.meltenor.meltenor.network.models.trips.TripData
import java.io.File
import app.trips.coroutines.TripViewModel
import app.trips.creation.CountrySelector

class TripInvoiceActions : () -> Unit {
    /**
     * Set to 0 by the first constructor and 1 by the second. invoke sends anything other than 0
     * down the exit-point path.
     */
    private val kind: Int
    /**
     * Each nullable field is set by only one constructor and read with !!, so invoke depends on
     * kind matching the constructor that filled them.
     */
    private var tripData: TripData? = null
    private var context: Context? = null
    private var countrySelector: CountrySelector? = null
    private var navigator: NavController? = null
    private val tripId: String
    private var viewModel: TripViewModel? = null
    private var focusManager: FocusManager? = null
    private var exitPoint: ExitPoint? = null
    private var loading: MutableState<Boolean>? = null
    private var blocked: MutableState<Boolean>? = null
    private var value: MutableState<String>? = null
    private var exitPointId: MutableState<String>? = null
    private var flag: MutableState<Boolean>? = null
    private var target: MutableState<String>? = null

    constructor(
        tripData: TripData,
        context: Context,
        countrySelector: CountrySelector,
        tripId: String,
        navigator: NavController,
        loading: MutableState<Boolean>,
        blocked: MutableState<Boolean>,
        flag: MutableState<Boolean>,
    ) {
        this.kind = 0
        this.tripData = tripData
        this.context = context
        this.countrySelector = countrySelector
        this.tripId = tripId
        this.navigator = navigator
        this.loading = loading
        this.blocked = blocked
        this.flag = flag
    }

    constructor(
        focusManager: FocusManager,
        loading: MutableState<Boolean>,
        value: MutableState<String>,
        exitPoint: ExitPoint,
        exitPointId: MutableState<String>,
        viewModel: TripViewModel,
        target: MutableState<String>,
        tripId: String,
    ) {
        this.kind = 1
        this.focusManager = focusManager
        this.loading = loading
        this.value = value
        this.exitPoint = exitPoint
        this.exitPointId = exitPointId
        this.viewModel = viewModel
        this.target = target
        this.tripId = tripId
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // "== true" treats a null blockInvoiceUpload like false. Because the checks run in
                // order, an explicit blockInvoiceUpload wins over blocked.
                if (tripData!!.blockInvoiceUpload == true) {
                    loading!!.value = true
                } else if (blocked!!.value) {
                    flag!!.value = true
                } else {
                    // Empty the local documents folder before adding a new invoice
                    val externalFilesDir = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    val file = File(externalFilesDir, "ztx_documents")
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val uri = file.toURI()
                    // deleteRecursively removes the folder itself along with its contents, and
                    // returns false if any part could not be deleted. That case is only logged,
                    // and the flow still resets the selector and navigates.
                    if (!File(uri).deleteRecursively()) {
                        Log.e("Clear Cache", "Couldn't clear cache")
                    }
                    countrySelector!!.reset()
                    navigator!!.navigate("invoiceAdd/$tripId", InvoiceAddNavOptions)
                }
            }
            else -> {
                // clearFocus(false) asks the focused element to give up focus without forcing it.
                focusManager!!.clearFocus(false)
                loading!!.value = false
                value!!.value = exitPoint!!.name
                exitPointId!!.value = exitPoint!!.id
                // Picking an exit point also sets the current trip's departure time frame to null.
                viewModel!!.currentTrip().setDepartureTimeFrame(null)
                // target receives the trip id, not a value taken from the exit point.
                target!!.value = tripId
            }
        }
    }
}
