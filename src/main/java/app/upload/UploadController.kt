package app.upload

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.meltenor.meltenor.screens.invoices.models.SerialNumber
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The serial numbers typed for a purchase still being prepared (the graph's serialNumberStore):
 * the serial-number screen appends to them before the purchase exists, and the invoice upload
 * sends them with it.
 */
class UploadController : ViewModel() {
    val serialNumbers = MutableStateFlow<List<SerialNumber>>(emptyList())

    /** Set when the serial-number screen hands its rows back; the invoice screen shows them as done. */
    val saved = mutableStateOf(false)

    fun onSave() {
        saved.value = true
    }

    fun clearUploads() {
        serialNumbers.value = emptyList()
        saved.value = false
    }

    fun clear() = clearUploads()
}
