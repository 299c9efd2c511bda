package app.documents

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import android.os.Environment
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import countries.CountrySelector
import java.io.File
import app.imagecard.AddButton
import app.imagecard.ImageCard
import com.meltenor.meltenor.R

/** What the picked documents are for: a purchase's invoice or documents, or a stamped tax-free form. */
enum class DocumentType { INVOICE, TFF }

typealias InvoiceScreenState = DocumentType

/** The most files one upload takes (the service refuses more). */
const val MAX_DOCUMENTS = 10

fun assignFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The image grid of an upload: one card per picked file (its delete button calls onRemove) and an
 * add cell that opens the upload sources (camera, photo album, document picker; only the picker
 * for "original_pdf"), or the too-many-files dialog once MAX_DOCUMENTS are picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentList(
    navController: NavController,
    documents: List<Uri>,
    onRemove: (Uri) -> Unit,
    type: DocumentType,
    modifier: Modifier = Modifier,
    documentType: String = "",
) {
    val showSources = remember { mutableStateOf(false) }
    val showMax = remember { mutableStateOf(false) }
    LazyVerticalGrid(columns = GridCells.Adaptive(112.dp), modifier = modifier, contentPadding = PaddingValues(12.dp)) {
        items(documents.size, key = { documents[it].toString() }) { index ->
            val uri = documents[index]
            ImageCard(uri = uri, modifier = Modifier.padding(4.dp).size(96.dp, 120.dp), onClick = { onRemove(uri) })
        }
        item {
            AddButton(Modifier.padding(4.dp).size(96.dp, 120.dp), ImageLimitCheck(documents, MAX_DOCUMENTS, showMax, showSources))
        }
    }
    if (showSources.value) {
        ModalBottomSheet(onDismissRequest = { showSources.value = false }) {
            LazyColumn(content = DocumentSectionBuilder(documentType, navController, showSources))
        }
    }
    if (showMax.value) {
        AlertDialog(
            onDismissRequest = { showMax.value = false },
            confirmButton = { TextButton({ showMax.value = false }) { Text(stringResource(R.string.close)) } },
            title = { Text(stringResource(R.string.error_invalid_number_of_photos_title)) },
            text = { Text(stringResource(R.string.error_invalid_number_of_photos_description)) },
        )
    }
}

/**
 * Adds to the selection's documents what the upload sources left: the file a picker returned
 * (pickedUri), a file handed in from outside (pendingUri), or the newest photo the camera saved in
 * ztx_documents (imageCaptured); then forgets them so each is added once.
 */
@Composable
fun CollectPickedDocuments(selection: CountrySelector) {
    val context = LocalContext.current
    val picked = selection.pickedUri.collectAsState().value
    val pending = selection.pendingUri.collectAsState().value
    val captured = selection.imageCaptured.value
    LaunchedEffect(picked, pending, captured) {
        picked?.let { selection.addDocuments(it) }
        pending?.let { selection.addDocuments(it) }
        if (captured) {
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents").listFiles()
                ?.maxByOrNull { it.lastModified() }?.let { selection.addDocuments(Uri.fromFile(it)) }
        }
        if (picked != null || pending != null || captured) selection.clearSelection()
    }
}
