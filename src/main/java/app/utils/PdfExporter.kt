package app.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** Copies a picked PDF into a local file for upload; the bytes are sent as they are. */
object PdfExporter {
    fun exportAsPdf(uri: Uri, outputFile: File, context: Context) {
        context.contentResolver.openInputStream(uri)?.use { input ->
            outputFile.outputStream().use { input.copyTo(it) }
        }
    }
}
