/*
 * Tap handler bound to one photo Uri, which asks the view model's removeDocument to drop it.
 */
package app.travel

import android.net.Uri
import countries.CountrySelector as MediaUploadViewModel

class RemovePhotoAction(
    private val viewModel: MediaUploadViewModel,
    private val photo: Uri
) : () -> Unit {
    override fun invoke() {
        viewModel.removeDocument(uri = photo)
    }

}
