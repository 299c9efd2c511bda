/*
 * Resets the preview selector and the upload controller, then pops one back-stack entry, so both
 * are cleared before the screen is left.
 */
package app.documents

import androidx.navigation.NavController
import countries.CountrySelector
import app.upload.UploadController

class ActionDispatcher(
    private val preview: CountrySelector,
    private val actionsViewModel: UploadController,
    private val navController: NavController
) : () -> Any {

    override fun invoke(): Any {
        preview.clear()
        actionsViewModel.clear()
        navController.popBackStack()
        return Unit
    }
}
