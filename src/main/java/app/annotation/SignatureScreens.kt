/*
 * Runs the signing of a trip purchase's document in three screens joined by routes. The preview
 * passes the URL-encoded file address to the pad. The pad keeps drag strokes as PathState entries
 * in a snapshot list and renders them to a bitmap at the pad's measured size. It hands that bitmap
 * to SignatureCaptureHandler and shows errors from SignatureManager's shared states. The last
 * screen shows the file at annotatedDocument, uploads it through TripViewModel.saveTrip, and pops
 * back once the view model reports changes. Each screen sets its top bar through BackTopBar.
 */
package app.annotation

import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.trips.coroutines.TripViewModel
import coil.compose.AsyncImage
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.annotation.PathState
import com.meltenor.meltenor.screens.common.components.PrimaryButton
import java.io.File
import java.net.URLEncoder

/** The required action a signed document answers. */
const val SIGNED_DOCUMENT_ACTION = "additional_transaction_document"

/**
 * Posts a bar with the title, no actions and a back arrow that pops one entry.
 */
@Composable
private fun BackTopBar(navController: NavController, title: String, onTopBar: (TopAppBarState) -> Unit) {
    // Keyed only on onTopBar, so a new title with the same callback is not posted again.
    LaunchedEffect(onTopBar) {
        onTopBar(TopAppBarState(title, {}, {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }))
    }
}

/**
 * Route "annotation/{fileUrl}/{fileType}/{tripId}/{purchaseId}": the document to sign (an image
 * shown as is; a PDF is signed on its first page) and the button that opens the signature pad.
 */
@Composable
fun PreviewScreen(
    navController: NavController,
    tripId: String,
    purchaseId: String,
    fileUrl: String,
    fileType: String,
    onTopBar: (TopAppBarState) -> Unit,
) {
    BackTopBar(navController, stringResource(R.string.annotation_doc_title), onTopBar)
    Column(Modifier.fillMaxSize()) {
        // The match is exact: any other value, such as "pdf" or "JPG", takes the image branch and
        // loads fileUrl with Coil.
        if (fileType == "PDF") {
            Text(stringResource(R.string.annotation_doc_description), Modifier.padding(16.dp).weight(1f))
        } else {
            AsyncImage(model = fileUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().weight(1f))
        }
        // fileUrl is encoded because its slashes would otherwise split it across route segments.
        // The type and ids go in as they are.
        PrimaryButton(
            onClick = {
                navController.navigate(
                    "signatureAdd/${URLEncoder.encode(fileUrl, "utf-8")}/$fileType/$tripId/$purchaseId"
                ) { launchSingleTop = true }
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.confirm)) }
    }
}

/** Draws the strokes drawn so far. */
@Composable
fun AddPathItem(paths: List<PathState>, modifier: Modifier = Modifier) {
    // Drawn inside the draw scope, so the canvas redraws whenever the snapshot list changes. Each
    // stroke uses its own colour and width.
    Canvas(modifier) {
        paths.forEach { drawPath(it.path, it.color, style = Stroke(it.strokeWidth)) }
    }
}

/** Clear and confirm under the pad; confirm only once something is drawn. */
@Composable
fun SignatureActions(paths: List<PathState>, clear: () -> Unit, confirm: () -> Unit) {
    // Both buttons are off while nothing is drawn; the cancel label sits on the clear button.
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        TextButton(onClick = clear, enabled = paths.isNotEmpty()) { Text(stringResource(R.string.cancel)) }
        TextButton(onClick = confirm, enabled = paths.isNotEmpty(), modifier = Modifier.testTag("confirmSignature")) {
            Text(stringResource(R.string.confirm))
        }
    }
}

/** The strokes drawn as black on a white bitmap of the pad's size. */
fun renderSignature(paths: List<PathState>, size: IntSize): Bitmap {
    // Before the first layout pass padSize is IntSize.Zero, and createBitmap rejects a zero side,
    // so a 1×1 bitmap is made instead.
    val bitmap = Bitmap.createBitmap(size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    // A new ARGB_8888 bitmap is transparent, so it is filled white first.
    bitmap.eraseColor(Color.White.toArgb())
    val canvas = android.graphics.Canvas(bitmap)
    // Stroke points are in pad pixels, so the bitmap matches the pad one to one. Round caps soften
    // the ends of each stroke.
    paths.forEach {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = it.color.toArgb()
            strokeWidth = it.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        canvas.drawPath(it.path.asAndroidPath(), paint)
    }
    return bitmap
}

/**
 * Route "signatureAdd/{fileUrl}/{fileType}/{tripId}/{purchaseId}": the signature pad. Confirm
 * stamps the signature on the document (SignatureManager) and opens its preview.
 */
@Composable
fun SignatureAddContent(
    navController: NavController,
    tripId: String,
    purchaseId: String,
    fileUrl: String,
    fileType: String,
    onTopBar: (TopAppBarState) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val paths: SnapshotStateList<PathState> = remember { mutableStateListOf() }
    // Holds the pad's size in pixels for renderSignature, as reported by onSizeChanged.
    val padSize = remember { mutableStateOf(IntSize.Zero) }
    BackTopBar(navController, stringResource(R.string.annotation_doc_title), onTopBar)
    // Dismissing clears both of SignatureManager's error states, which closes the dialog.
    ErrorDialog(
        SignatureManager.errorMessage.value, SignatureManager.errorCode.value, navController,
        TripErrorCode.LOOKUP::getTitleForKey, TripErrorCode.LOOKUP::getMessageForKey,
        { SignatureManager.errorMessage.value = null; SignatureManager.errorCode.value = null }
    )
    Column(Modifier.fillMaxSize()) {
        // pointerInput is keyed on Unit, so the drag detector is not restarted on recomposition
        // and keeps its gesture.
        AddPathItem(
            paths,
            Modifier.fillMaxWidth().weight(1f).background(Color.White).testTag("signaturePad")
                .onSizeChanged { padSize.value = it }
                .pointerInput(Unit) {
                    // Each drag starts a new black stroke, 6 px wide, at the touch point.
                    detectDragGestures(onDragStart = { start: Offset ->
                        paths.add(PathState(Path().apply { moveTo(start.x, start.y) }, Color.Black, 6f))
                    }) { change, _ ->
                        // A new Path each move, so the list sees a change and redraws.
                        val last = paths.removeAt(paths.lastIndex)
                        // Copies the previous path and extends it to the new point. For example, a
                        // start at (10,10) and moves to (12,15) and (20,18) give a path of two
                        // segments.
                        val path = Path().apply { addPath(last.path); lineTo(change.position.x, change.position.y) }
                        // copy keeps the stroke's colour and width.
                        paths.add(last.copy(path = path))
                    }
                }
        )
        // Clearing empties the list, which also disables both buttons.
        SignatureActions(paths, { paths.clear() }) {
            // Rendered at the last measured pad size and converted to an ImageBitmap for the
            // handler.
            val signature = renderSignature(paths, padSize.value).asImageBitmap()
            SignatureCaptureHandler(scope, fileUrl, fileType, tripId, purchaseId, context, navController)(signature, null)
        }
    }
}

/** Where SignatureManager leaves the signed document. */
fun annotatedDocument(context: android.content.Context): File =
    File(File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents"), "annotatedDocument.jpg")

/**
 * Route "annotationPreview/{tripId}/{purchaseId}": the signed document and the button that sends
 * it as the purchase's signed document (saveTrip); on success back to the trip.
 */
@Composable
fun SignatureAddScreen(
    store: NavController,
    tripId: String,
    purchaseId: String,
    tripViewModel: TripViewModel,
    onTopBar: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val file = annotatedDocument(context)
    // The upload button shows its loading state while the view model's deletingState is true.
    val isLoading by tripViewModel.deletingState.collectAsState()
    BackTopBar(store, stringResource(R.string.annotation_doc_title), onTopBar)
    ErrorDialog(
        tripViewModel.errorKey.value, tripViewModel.errorCode.value, store,
        TripErrorCode.LOOKUP::getTitleForKey, TripErrorCode.LOOKUP::getMessageForKey, { tripViewModel.clearErrors() }
    )
    if (tripViewModel.hasChanges.value) {
        // The flag is reset first so the screen does not pop twice. Popping to the trip-details
        // route pattern keeps that screen; when it is not in the stack, a single pop is used
        // instead.
        tripViewModel.setHasChanges(false)
        // Back to the trip: the purchase no longer waits for this signature.
        if (!store.popBackStack("tripDetails/{tripId}/{isArchived}", false)) store.popBackStack()
    }
    Column(modifier.fillMaxSize()) {
        AsyncImage(model = file, contentDescription = null, modifier = Modifier.fillMaxWidth().weight(1f))
        // Sends the file as a Uri, tagged with the signed-document action.
        PrimaryButton(
            onClick = {
                tripViewModel.saveTrip(tripId, purchaseId, SIGNED_DOCUMENT_ACTION, documents = listOf(Uri.fromFile(file)), context = context)
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("uploadSigned"),
            isLoading = isLoading,
        ) { Text(stringResource(R.string.upload_documents)) }
    }
}
