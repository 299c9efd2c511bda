/*
 * Submit handler that clears the loading flag and then calls exportDocuments with the same six
 * arguments SubmitDocumentAction uses. It makes no check on required actions or uploads.
 */
package app.documents

import android.content.Context
import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel
import app.upload.CountrySelector
import app.upload.UploadController

class SubmitDocumentLambda(
    private val viewModel: TripViewModel,
    private val uploadCallback: UploadController,
    private val documentType: String,
    private val documentName: String,
    private val handler: CountrySelector,
    private val context: Context,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is set false before the export call starts, not after it returns.
        loadingState.value = false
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
