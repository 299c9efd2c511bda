/*
 * Decodes an image from a content Uri, scales it so its longer side is 1998 pixels, flattens it
 * onto white and writes it as JPEG at quality 80 to the given file.
 */
package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.core.graphics.scale
import java.io.File
import java.io.FileOutputStream

object JpegExporter {
    fun exportAsJpeg(uri: Uri, outputFile: File, context: Context) {
        val source = ImageDecoder.createSource(context.contentResolver, uri)

        @Suppress("DEPRECATION") val rawBitmap = ImageDecoder.decodeBitmap(source)

        val width = rawBitmap.width
        val height = rawBitmap.height

        val newWidth: Int
        val newHeight: Int

        // Length of the longer side after resizing, in pixels
        val criterionForResize: Int = 1998

        // Square images take this branch. For example, 1000x500 is wider and becomes 1998x999;
        // images smaller than 1998 pixels are enlarged, not kept at their size.
        if (width <= height) {
            newWidth = (criterionForResize * (width.toDouble() / height)).toInt()
            newHeight = criterionForResize
        } else {
            newWidth = criterionForResize
            newHeight = (criterionForResize * (height.toDouble() / width)).toInt()
        }

        val resizedBitmap: Bitmap =
            rawBitmap.scale(newWidth, newHeight)

        // Convert to JPEG on a white background
        val jpegBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val overlayBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true)

        // Filling white first and then drawing the second copy over it turns transparent pixels
        // white, since JPEG stores no alpha.
        val canvas = Canvas(jpegBitmap)
        canvas.drawColor(0xFFFFFFFF.toInt())
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null)

        FileOutputStream(outputFile).use { outputStream ->
            jpegBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        }
    }
}
