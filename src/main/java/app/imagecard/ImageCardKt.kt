/*
 * Shows a preview card for a document URI. PDFs are rendered to a bitmap on the IO dispatcher, and
 * other types are loaded by Coil from a content URI, an http URI or a local file path. All state
 * is keyed on the URI, so a new URI resets the bitmap and the corruption flag and reruns the
 * render effect. The card body shows a tinted corrupt-PDF icon, the rendered bitmap or a Coil
 * request, and an optional delete button is drawn on top when onClick is given.
 */
package app.imagecard

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R
import app.theme.ThemeColorTokens
import app.utils.PdfBitmapRenderer
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * cornerRadius is read as dp. A null onClick hides the delete button entirely.
 */
@Composable
fun ImageCard(
    uri: Uri,
    modifier: Modifier,
    cornerRadius: Float = 12f,
    onClick: (()  -> Unit)? = null
) {
    val context = LocalContext.current
    // This stays null while rendering, after a failure, and for every non-PDF type.
    var pdfBitmap by remember(uri) { mutableStateOf<Bitmap?>(null) }
    var isPdfCorrupted by remember(uri) { mutableStateOf<Boolean>(false)}
    // Only an exact match with application/pdf takes the PDF branches below.
    val mimeType = remember(uri) { context.contentResolver.getType(uri) ?: "image/jpeg" } // Falls back to JPEG when the resolver returns no type.
    // Picks what Coil loads. A content or http URI (https also matches the prefix) stays a Uri,
    // and any other URI becomes a File built from its path. For example, a file URI with path
    // /data/x.jpg becomes File("/data/x.jpg"), while a URI with no path yields null.
    val imageModel = remember(uri) {
        when {
            uri.toString().startsWith("content:") -> uri // A content URI
            uri.toString().startsWith("http") -> uri
            else -> uri.path?.let { File(it) } // If only FilePath is obtained.
        }
    }

    // Runs once per URI and is cancelled when the URI changes or the card leaves composition. For
    // non-PDF types it does nothing.
    LaunchedEffect(uri) {
        if (mimeType == "application/pdf") {
            try {
                // Rendering runs on the IO dispatcher. Any exception but a cancellation marks the
                // PDF corrupted and leaves pdfBitmap null.
                pdfBitmap = withContext(Dispatchers.IO) {
                    PdfBitmapRenderer.renderPdfToBitmap(context, uri)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                isPdfCorrupted = true
            }
        }
    }

    Box(modifier = modifier) {
        // matchParentSize fits the card to the Box without adding to the Box's measured size, so
        // the outer modifier alone sets the size.
        Card(
            modifier = Modifier.matchParentSize(),
            shape = RoundedCornerShape(cornerRadius.dp),
            colors = CardDefaults.cardColors(
                containerColor = ThemeColorTokens.backgroundCritical
            )
        ) {
            // Branch order matters because the corrupted check wins. A PDF whose bitmap is still
            // null falls to else, where Coil is handed the same URI.
            when {
                // Corrupted PDF
                mimeType == "application/pdf" && isPdfCorrupted -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painterResource(id = R.drawable.corrupt_pdf_icon),
                            contentDescription = "Corrupted PDF icon",
                            modifier = Modifier.scale(1.2f),
                            colorFilter = ColorFilter.tint(ThemeColorTokens.alertTint)
                        )
                    }
                }
                // Valid PDF
                mimeType == "application/pdf" && pdfBitmap != null -> {
                    // Coil accepts the Bitmap itself as the model, so no fetch is needed.
                    AsyncImage(
                        model = pdfBitmap,
                        contentDescription = "PDF Document image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
                // Loading states or regular image
                else -> {
                    // Here imageModel may be a Uri, a File or null.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(imageModel)
                            .build(),
                        contentDescription = "Document image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        // Declared after the Card so it draws on top, at the Box's default top-start position.
        if(onClick != null) {
            IconButton(
                onClick = onClick,
                modifier = Modifier,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = ThemeColorTokens.fieldBackgroundValue
                ),
                content = DeleteButtonContents.deleteContent
            )
        }
    }
}
