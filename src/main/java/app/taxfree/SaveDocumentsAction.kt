/*
 * Click handler that submits the picked documents through SubmitTffCoroutine in the view model's
 * scope.
 */
package app.taxfree

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SaveDocumentsAction(
	private val viewModel: TaxFreeFormViewModel,
	private val documentKey: String,
	private val documentName: String,
	private val appContext: Context,
	private val documentsState: State<List<Uri>>
) : (() -> Unit) {
	override fun invoke() {
		// The state is read at click time, so documents picked after construction are included.
		val documents = documentsState.value
		viewModel.viewModelScope.launch {
			SubmitTffCoroutine(documents, documentKey, documentName, viewModel, appContext)
		}
	}
}
