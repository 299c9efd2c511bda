package countries

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The shared document/photo selection (not a country picker): the files picked or captured for the
 * upload being prepared, shared by the camera, the pickers and the upload screens.
 */
class CountrySelector : ViewModel() {
    private val mutableDocuments = MutableStateFlow<List<Uri>>(emptyList())
    val documents: StateFlow<List<Uri>> = mutableDocuments
    val displayedDocuments: StateFlow<List<Uri>> = mutableDocuments
    val allDocuments: List<Uri> get() = mutableDocuments.value

    /** A file handed in from outside (share intent, picker) that the screen still has to add. */
    val mutablePendingUri = MutableStateFlow<Uri?>(null)
    val pendingUri: StateFlow<Uri?> = mutablePendingUri
    val pendingDocuments: StateFlow<Uri?> = mutablePendingUri

    /** Set to open the document picker; hideDialog() closes it. */
    val launchPicker = MutableStateFlow(false)
    /** Uri the document or photo picker returned. */
    val pickedUri = MutableStateFlow<Uri?>(null)
    /** Set once the camera has saved a photo. */
    val imageCaptured = mutableStateOf(false)
    val photoState = PhotoState()
    val photoPath = MutableStateFlow<String?>(null)
    val uploadError = mutableStateOf<String?>(null)

    class PhotoState {
        val photos = MutableStateFlow<List<Uri>>(emptyList())
    }

    fun addDocuments(uri: Uri) {
        if (uri !in mutableDocuments.value) mutableDocuments.value = mutableDocuments.value + uri
    }

    fun removeDocument(uri: Uri) {
        mutableDocuments.value = mutableDocuments.value - uri
    }

    fun clearDocuments() {
        mutableDocuments.value = emptyList()
    }

    fun hideDialog() {
        launchPicker.value = false
    }

    /** A picked photo becomes the one photo of the purchase being prepared. */
    fun onImageSelected(uri: Uri?) {
        photoState.photos.value = listOfNotNull(uri)
        photoPath.value = uri?.path
    }

    /** Forgets what was picked but not yet added. */
    fun clearSelection() {
        mutablePendingUri.value = null
        pickedUri.value = null
        imageCaptured.value = false
    }

    /** Forgets everything: documents, photos, picks and the last upload error. */
    fun clear() {
        clearDocuments()
        clearSelection()
        hideDialog()
        onImageSelected(null)
        uploadError.value = null
    }

    fun clearCache() = clear()

    fun reset() = clear()
}
