/*
 * Submit handler that either calls exportDocuments or sets showState to true instead. Without
 * showError it always exports. With showError it exports only when something is uploaded or
 * exactly one action is required.
 */
package app.documents

import android.content.Context
import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel
import app.upload.CountrySelector
import app.upload.UploadController
import com.meltenor.meltenor.network.models.purchases.ActionRequired

class SubmitDocumentAction(
    private val showError: Boolean,
    private val actions: List<ActionRequired>,
    private val viewModel: TripViewModel,
    private val uploadCallback: UploadController,
    private val documentType: String,
    private val documentName: String,
    private val handler: CountrySelector,
    private val context: Context,
    private val uploadedDocs: MutableState<List<ActionRequired>>,
    private val showState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (showError) {
            // For example, one action with no uploads still exports, while two actions with no
            // uploads set showState instead.
            if (uploadedDocs.value.isNotEmpty() || actions.size == 1) {
                exportDocuments(
                    viewModel,
                    uploadCallback,
                    documentType,
                    documentName,
                    handler,
                    context
                )
            } else {
                showState.value = true
            }
        } else {
            // Outside the error state, no check on actions or uploads is made.
            exportDocuments(
                viewModel,
                uploadCallback,
                documentType,
                documentName,
                handler,
                context
            )
        }
    }
}
