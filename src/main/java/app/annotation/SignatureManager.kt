/*
 * Stamps a captured signature onto a document and opens a preview of the result. The document is
 * fetched either as a PDF, whose first page is rendered to a bitmap, or as an image through Coil.
 * A text stamp is drawn on it, and the signature is trimmed, scaled and overlaid at an offset from
 * the right edge. The result is written as a JPEG before navigating to the preview route. Load
 * failures set errorMessage and errorCode, which are Compose states other code can observe, and
 * end the call without navigating.
 */
package app.annotation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavController
import app.camera2.drawTextOnBitmap
import app.camera2.overlayBitmap
import app.camera2.trimBorders
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.theme.ThemeColorTokens
import app.utils.PreferencesHolder
import com.meltenor.meltenor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlin.math.roundToInt

object SignatureManager {
    /**
     * Structural equality means setting the same message again does not notify readers; it is set
     * together with errorCode on each load failure.
     */
    val errorMessage = mutableStateOf<String?>(null, structuralEqualityPolicy())
    /**
     * 9201 is set for a failed download or a Coil error, and 9202 for any other Coil result.
     */
    val errorCode = mutableStateOf<Int?>(null, structuralEqualityPolicy())

    suspend fun addSignature(
        signatureCaptured: Bitmap,
        url: String,
        fileType: String,
        tripId: String,
        purchaseId: String,
        context: Context,
        navController: NavController
    ) {
        val prefs = PreferencesHolder.preferences
        // A missing name falls back to the empty default, leaving an empty name line in the stamp.
        val name = prefs.getString("ZTXUserFullName", "").toString()
        val date = LocalDate.now()
        val format = DateTimeFormatter.ofPattern("dd/MM/yyyy").format(date)
        // The stamp has three lines: the signed resource string, the user name, then the date as
        // day/month/four-digit year with leading zeros.
        val stamp = context.getString(R.string.ztx_signed) + "\n" + name + "\n" + format
        // Only the exact string "PDF" takes the renderer path; any other value, lower-case "pdf"
        // included, is loaded through Coil.
        val loaded = if (fileType == "PDF") {

            // A failed download is reported as a document that can't be loaded, as
            // loadDocumentBitmap reports an image, and ends the call.
            val downloaded = try {
                downloadPdfFile(url, context)
            } catch (e: IOException) {
                Log.e("PdfLoading", "Error downloading PDF: $e")
                errorMessage.value = "ERROR_LOADING_IMAGE"
                errorCode.value = 9201
                return
            }

            val descriptor = android.os.ParcelFileDescriptor.open(
                downloaded,
                268435456
            )
            // The page, the renderer and the descriptor are closed in that order, also when
            // rendering throws.
            descriptor.use {
                android.graphics.pdf.PdfRenderer(it).use { renderer ->
                    renderer.openPage(0).use { page ->
                        // Render the first page at a width of 1700 px
                        val scale = 1700.toFloat() / page.width

                        val bitmap = Bitmap.createBitmap(
                            (page.width * scale).toInt(),
                            (page.height * scale).toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        // Filled white first, so any area the page leaves transparent comes out
                        // white in the JPEG, which has no alpha channel.
                        bitmap.eraseColor(Color.White.toArgb())
                        page.render(
                            bitmap,
                            null,
                            null,
                            android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        )
                        bitmap
                    }
                }
            }
        } else {
            loadDocumentBitmap(url, context)
        }
        // A null bitmap ends the call here without navigating; loadDocumentBitmap has already set
        // the error states.
        loaded?.let { original ->
            val withStamp = drawTextOnBitmap(
                original,
                stamp,
                ThemeColorTokens.stampText.toArgb()
            )
            // Signature box side: 16% of the page height for PDFs, a quarter of the longer side
            // for images. For example, a 1700x2200 page gives 352.
            val maxSigSide = if (fileType == "PDF") {
                original.height * 0.16
            } else {
                max(original.width, original.height) * 0.25
            }
            val prepared = signatureCaptured.copy(Bitmap.Config.ARGB_8888, true).trimBorders()
            var scaledWidth = maxSigSide.roundToInt()
            // The longer side is fit to maxSigSide and the aspect ratio is kept. With a side of
            // 352, a 400x100 signature becomes 352x88, a 100x400 one becomes 88x352, and a square
            // one becomes 352x352.
            val scaledHeight = if (prepared.width > prepared.height) {
                (scaledWidth.toDouble() * (prepared.height.toDouble() / prepared.width)).toInt()
            } else {
                // also returns the old width as the height and only then reassigns scaledWidth to
                // the narrower value.
                scaledWidth.also { scaledWidth = (scaledWidth.toDouble() * (prepared.width.toDouble() / prepared.height)).toInt() }
            }
            val scaledSig =
                Bitmap.createScaledBitmap(prepared, scaledWidth, scaledHeight, true)
            val sideMargin = if (fileType == "PDF") 60f else 10f
            // The offset is the width left after the signature and margin, e.g. 1700 - 352 - 60 =
            // 1288 for a PDF.
            val finalImage = overlayBitmap(
                withStamp,
                (original.width - scaledSig.width - sideMargin),
                scaledSig
            )
            // The output is one fixed file name in the app's external pictures folder, so each
            // signing overwrites the previous annotated document.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
            if (!file.exists()) file.mkdirs()
            val target = File(file, "annotatedDocument.jpg")
            try {
                FileOutputStream(target).use { fos ->
                    finalImage.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    fos.flush()
                }
            } catch (e: Exception) {
                Log.e("Save Bitmap Error", "Saving bitmap failed with error: ${e.localizedMessage}")
                return
            }
            // launchSingleTop avoids stacking a second preview when one is already on top of the
            // back stack.
            navController.navigate(
                "annotationPreview/{tripId}/{purchaseId}"
                    .replace("{fileUrl}", url, false)
                    .replace("{tripId}", tripId, false)
                    .replace("{purchaseId}", purchaseId, false)
            ) { launchSingleTop = true }
        }
    }

    suspend fun downloadPdfFile(url: String, context: Context): File {
        // The cache file name is fixed, so each download overwrites the previous one.
        val outputFile = File(context.cacheDir, "downloaded_pdf.pdf")
        // Network and file work run on the IO dispatcher. An IOException from URL parsing,
        // openStream or the copy propagates to addSignature, which catches it.
        withContext(Dispatchers.IO) {
            val resolved = URL(url)
            val input = resolved.openStream()
            input.use { FileOutputStream(outputFile).use { output -> input.copyTo(output) } }
        }
        return outputFile
    }

    suspend fun loadDocumentBitmap(url: String, context: Context): Bitmap? {
        // A new loader is built on every call.
        val imageLoader = ImageLoader.Builder(context).build()
        // Software bitmaps, so the signature can be drawn onto a copy.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        // Coil returns either a SuccessResult or an ErrorResult; the else branch covers any other
        // subtype.
        return when (val result = imageLoader.execute(request)) {
            is SuccessResult -> {
                Log.d("ImageLoading", "Success loading image")
                (result.drawable as BitmapDrawable).bitmap
            }
            is ErrorResult -> {
                Log.e("ImageLoading", "Error loading image: ${result.throwable}")
                errorMessage.value = "ERROR_LOADING_IMAGE"
                errorCode.value = 9201
                null
            }
            else -> {
                Log.e("ImageLoading", "Unexpected result type for image loading")
                errorMessage.value = "UNEXPECTED_ERROR_IMAGE_LOADING"
                errorCode.value = 9202
                null
            }
        }
    }
}
