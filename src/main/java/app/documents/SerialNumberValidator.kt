/*
 * Save callback for serial-number rows. It collects the rows that have a serial number and aborts
 * with isLoading set when a blank one is required. It then either saves them through saveTrip or
 * appends them to the upload controller's list and leaves the screen.
 */
package app.documents

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import app.upload.UploadController
import com.meltenor.meltenor.screens.invoices.models.SerialNumber

class SerialNumberValidator(
    private val serialNumbers: List<SerialNumber>,
    private val viewModel: FocusManager,
    private val invoiceId: String,
    private val vehicleId: String,
    private val repository: TripViewModel,
    private val context: Context,
    private val formViewModel: UploadController,
    private val navigator: NavController,
    private val isLoading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // For example, rows (S1, Pump) and (blank, blank) give filtered [S1], while a blank serial
        // on the first row aborts whatever its product name.
        val filtered = ArrayList<SerialNumber>()
        var index = 0
        for (serial in serialNumbers) {
            val isEmpty = serial.serialNumber.length == 0
            if (!isEmpty) {
                filtered.add(serial)
            } else {
                val hasName = serial.productName.length != 0
                // An empty serial number is only skipped on a later row without a product name
                if (index <= 0 || hasName) {
                    isLoading.value = true
                    return
                }
            }
            // The index counts every row checked, so only the first row has index 0.
            index++
        }

        viewModel.clearFocus(false)

        // When both ids are non-empty the rows go straight to saveTrip and the screen stays;
        // otherwise they are kept locally and the screen is popped.
        if (invoiceId.length > 0 && vehicleId.length > 0) {
            repository.saveTrip(
                tripId = invoiceId,
                purchaseId = vehicleId,
                actionType = "serial_number",
                documents = emptyList(),
                serialNumbers = filtered,
                context = context
            )
            return
        }

        // onSave runs before the append, so it sees the serial numbers as they were before this
        // save.
        formViewModel.onSave()
        val flow = formViewModel.serialNumbers
        val current = flow.value
        // This appends rather than replaces, so earlier entries are kept and saving the same rows
        // again adds duplicates.
        flow.value = current + filtered
        navigator.popBackStack()
    }
}
