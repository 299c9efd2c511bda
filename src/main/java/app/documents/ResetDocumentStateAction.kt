/*
 * Clears the country selection and the uploads, then pops the back stack. Both resets happen
 * before the screen is left.
 */
package app.documents

import androidx.navigation.NavController
import countries.CountrySelector
import app.upload.UploadController

class ResetDocumentStateAction(
    private val handler: CountrySelector,
    private val uploadCallback: UploadController,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        handler.clearSelection()
        uploadCallback.clearUploads()
        navController.popBackStack()
    }
}
