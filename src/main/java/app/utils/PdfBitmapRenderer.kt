/*
 * Renders the first page of a PDF from a content Uri into a bitmap on the IO dispatcher, closing
 * the page, renderer and descriptor through use.
 */
package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PdfBitmapRenderer {

    suspend fun renderPdfToBitmap(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        // When no descriptor is returned, fileDescriptor?.use is skipped and the function returns
        // null.
        val fileDescriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, "r")

        fileDescriptor?.use {
            PdfRenderer(it).use { renderer ->
                renderer.openPage(0).use { page -> // Render first page
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmap
                }
            }
        }
    }
}
