/*
 * Shows the chat button only while the document sheet is hidden. The button's action resets the
 * selection and uploads, then leaves the screen.
 */
package app.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.intercom.ui.ChatButton
import countries.CountrySelector
import app.upload.UploadController

class DocumentSheetContent(
    private val sheetVisible: MutableState<Boolean>,
    private val handler: CountrySelector,
    private val uploadCallback: UploadController,
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because this reads sheetVisible state, opening the sheet removes the button on
        // recomposition.
        if (!sheetVisible.value) {
            ChatButton(ResetDocumentStateAction(handler, uploadCallback, navController))
        }
    }
}
