/*
 * A click handler that raises the limit dialog once the list has reached maxImages, and the add
 * dialog otherwise; for example, 5 images with a maximum of 5 raise the limit dialog.
 */
package app.documents

import android.net.Uri
import androidx.compose.runtime.MutableState

class ImageLimitCheck(private val images: List<Uri>, private val maxImages: Int, private val showMaxImagesDialog: MutableState<Boolean>, private val showAddImageDialog: MutableState<Boolean>) : ()->Unit {

    override fun invoke() {
        if (images.size >= maxImages) {
            showMaxImagesDialog.value = true
        } else {
            showAddImageDialog.value = true
        }
    }
}
