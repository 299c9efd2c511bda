/*
 * Adds the upload-source buttons to a lazy list. The camera and photo album items appear only when
 * documentType is not original_pdf, and the file picker item appears in every case. All the
 * buttons share showState.
 */
package app.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class DocumentSectionBuilder(
    private val documentType: String, private val navController: NavController,
    private val showState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // For example, original_pdf yields a single item, while any other type yields three.
        if (documentType != "original_pdf") {
            val cameraContent = CameraButtonContent(navController, showState)
            p1.item { cameraContent() }
            val photoAlbumContent = PhotoAlbumButtonContent(navController, showState)
            p1.item { photoAlbumContent() }
        }
        val pickerContent = DocumentPickerButtonContent(navController, showState)
        p1.item { pickerContent() }
    }
}
