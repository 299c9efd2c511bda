/*
 * Composes the tax free form add screen: a subtitle, the list of picked documents and a submit
 * button. On each recomposition it first adds new documents. One source is the newest file in the
 * app's pictures subfolder when the picker flag is set. The other is a pending intent Uri. It then
 * resets those signals. It publishes the top bar through scrollState and shows any error held by
 * TaxFreeFormViewModel. After a successful submission it clears the documents and pops two back
 * stack entries. The document list lives in the CountrySelector, while loading, error and
 * submission state live in TaxFreeFormViewModel.
 */
package app.taxfree

import com.meltenor.meltenor.R
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import countries.CountrySelector
import app.errors.ErrorDialog
import app.checkout.CapitalizedText
import app.theme.ThemeColorTokens
import app.documents.CollectPickedDocuments
import app.documents.DocumentList
import app.documents.DocumentType
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.PrimaryButton
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import java.net.URI

@Composable
fun TFFAddScreen(
	navController: NavController,
	viewModel: TaxFreeFormViewModel,
	formViewModel: CountrySelector,
	inputName: String,
	inputValue: String,
	scrollState: (TopAppBarState) -> Unit,
	modifier: Modifier
) {
	val context: Context = LocalContext.current

	val documentsFlow = formViewModel.documents.collectAsState()
	val showDocumentPicker = formViewModel.launchPicker.collectAsState(initial = false)
	val intentUri = formViewModel.pendingUri.collectAsState()
	CollectPickedDocuments(formViewModel)
	if (showDocumentPicker.value) {
		// getExternalFilesDir may return null. File then resolves the folder name relative to the
		// working directory.
		val file: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
		val myDir = File(file, "ztx_documents")
		if (!myDir.exists()) {
			myDir.mkdirs()
		}
		val uri: URI = myDir.toURI()
		// Only the most recently modified entry in ztx_documents is added.
		uri.run {
			val directory = File(this)
			// listFiles returns null for an unreadable folder, and maxByOrNull returns null for an
			// empty one. In either case nothing is added.
			directory.listFiles()?.maxByOrNull { it.lastModified() }
		}?.let { childFile ->
			formViewModel.addDocuments(
				uri = Uri.fromFile(childFile)
			)
		}
		// Runs even when no file was found.
		formViewModel.hideDialog()
	}

	// A null Uri or one with empty text is skipped. A nonempty Uri is added once, then cleared.
	if ((intentUri.value)?.toString()?.isNotEmpty() == true) {
		formViewModel.addDocuments(uri = intentUri.value!!)
		formViewModel.mutablePendingUri.value = null
	}

	val title = stringResource(id = R.string.taxfree_add_page_title)
	val topBarState = TopAppBarState(
		title,
		{ TopBarLambda() },
		{
			IconButton(onClick = { navController.popBackStack() }) {
				BackIconLambda()
			}
		}
	)

	// Keyed on scrollState, so the top bar is republished only when the callback changes, not on
	// every recomposition.
	LaunchedEffect(key1 = scrollState) {
		AddScreenLaunchedEffect(scrollState, topBarState)
	}

	val isLoading by viewModel.loading.asStateFlow().collectAsState()

	ErrorDialog(
		viewModel.errorMessage.value,
		viewModel.errorStatusCode.value,
		navController,
		::getTitleForKey,
		::getMessageForKey,
		{ viewModel.clearError() }
	)

	// After a successful submission, clear the picked documents and leave the flow
	if (viewModel.isSubmitted.value) {
		// The flag is reset first so the next recomposition does not repeat the cleanup and the
		// two pops.
		viewModel.isSubmitted.value = false
		formViewModel.clearDocuments()
		navController.popBackStack()
		navController.popBackStack()
	}

	Column(modifier = modifier) {
		CapitalizedText(
			text = stringResource(id = R.string.taxfree_add_page_subtitle),
			modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
			color = ThemeColorTokens.Accent
		)

		DocumentList(
			navController,
			documentsFlow.value,
			{ uri -> formViewModel.removeDocument(uri) },
			DocumentType.TFF,
			Modifier.fillMaxWidth().weight(1f)
		)

		PrimaryButton(
			onClick = SaveDocumentsAction(viewModel, inputName, inputValue, context, documentsFlow),
			modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
			isLoading = isLoading,
			content = { TopBarBodyLambda() }
		)
	}
}
