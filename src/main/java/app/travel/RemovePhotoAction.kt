package app.travel

import android.net.Uri
import app.media.MediaUploadViewModel

class RemovePhotoAction(
    private val viewModel: MediaUploadViewModel,
    private val photo: Uri
) : () -> Unit {
    override fun invoke() {
        // Removes by the Uri captured when the action was built, not by list position.
        viewModel.removePhoto(uri = photo)
    }

}
