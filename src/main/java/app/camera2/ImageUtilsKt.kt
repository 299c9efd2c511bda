package app.camera2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Environment
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavController
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.errors.APIResponseError
import com.meltenor.meltenor.network.errors.APIResponseErrorContent
import okhttp3.ResponseBody
import app.utils.JpegExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.io.File
import java.util.concurrent.Executor

/**
 * Observes a saved state value from a [NavController] and allows interaction with the observed value.
 *
 * This composable function retrieves a saved state value from the current navigation back stack entry.
 * The value is observed as a [State] and passed to the [onValue] callback. After the value is retrieved,
 * it is removed from the saved state to prevent it from being observed again.
 *
 * @param T The type of the value to observe.
 * @param navController The [NavController] used to access the saved state.
 * @param key The key associated with the value in the saved state.
 * @param onValue A callback function that will be invoked when the value is available.
 *                The observed value is passed to this function.
 */
@androidx.compose.runtime.Composable
fun <T> observeSavedStateValue(navController: NavController, key: String, onValue: (T) -> Unit) {
    val value = navController.currentBackStackEntry?.savedStateHandle?.getStateFlow<T?>(key, null)?.collectAsState()

    value?.value?.let {
        onValue(it)
        navController.currentBackStackEntry?.savedStateHandle?.remove<T>(key)
    }
}

/**
 * The result has the base's size and config. baseOffsetFromTop sets the overlay's x position, its
 * y is always 330 px, and anything past the edges is clipped.
 */
fun overlayBitmap(base: Bitmap, baseOffsetFromTop: Float, overlay: Bitmap): Bitmap {
    val result = Bitmap.createBitmap(base.width, base.height, base.config!!)
    val canvas = Canvas(result)

    // Draw the base image.
    canvas.drawBitmap(base, Matrix(), null)

    // Draw the overlay image on top of the base.
    canvas.drawBitmap(overlay, baseOffsetFromTop, 330f, null)

    return result
}

fun drawTextOnBitmap(bitmap: Bitmap, text: String, textColor: Int): Bitmap {
    val sidePadding = 50f // Right side padding
    val topPadding = 100f // Baseline of the first line
    val result = Bitmap.createBitmap(
        bitmap.width,
        bitmap.height,
        bitmap.config!!
    )

    val canvas = Canvas(result)
    canvas.drawBitmap(bitmap, Matrix(), null)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = textColor
    paint.textSize = 50f

    // The line height is the font's ascent-to-descent span, at the 50 px size set above, plus 20%.
    val interLineSpacing = (paint.descent() - paint.ascent()) * 1.2f // Spacing between lines with multiplier

    var textY = topPadding

    var maxWidth = 0f

    // Lines are right-aligned and centred against the widest line seen so far
    text.split("\n").forEach { line ->
        val textWidth = paint.measureText(line)
        if (textWidth > maxWidth) {
            maxWidth = textWidth
        }
        canvas.drawText(line, bitmap.width - textWidth - sidePadding - (maxWidth - textWidth) / 2f, textY, paint)
        textY +=interLineSpacing
    }

    return result
}

internal fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Any failure, such as a null body, malformed JSON or an unexpected shape, yields null instead of
 * throwing. Reading the body consumes it.
 */
fun ResponseBody?.parseErrorContent(): APIResponseErrorContent? {
    return try {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(APIResponseError::class.java)
            .fromJson(this?.string())?.error
    } catch (e: Exception) {
        null
    }
}

suspend fun takePicture(imageCapture: ImageCapture, executor: Executor, context: Context): File {
    // Creating the file touches disk, so it runs on the IO dispatcher before the capture starts.
    val photoFile = withContext(Dispatchers.IO) {
        try {
            File.createTempFile(
                "document#" + System.currentTimeMillis().toString(),
                ".jpg",
                File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            )
        } catch (e: Throwable) {
            Log.e("Take Picture", "Failed to create temporary file", e)
            throw ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to create temporary file", e)
        }
    }

    // Suspends until CameraX reports on executor. An error resumes with the ImageCaptureException,
    // so the caller sees it thrown.
    return suspendCoroutine { cont ->
        imageCapture.takePicture(ImageCapture.OutputFileOptions.Builder(photoFile).build(), executor, object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                Log.e("Take Picture", "Image capture failed", exception)
                cont.resumeWithException(exception)
            }

            // The file is returned even when savedUri is null and no export runs.
            override fun onImageSaved(results: ImageCapture.OutputFileResults) {
                results.savedUri?.let {
                    JpegExporter.exportAsJpeg(it, photoFile, context)
                }
                // Return the stored photo to our code
                cont.resume(photoFile)
            }
        })
    }
}

/**
 * Only pixels that are exactly opaque white are trimmed, so near-white counts as content. An
 * all-white bitmap comes back at full size because every bound keeps its initial value.
 */
fun Bitmap.trimBorders(): Bitmap {
    var left = 0
    var top = 0
    var right = width
    var bottom = height

    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)

// Find left
    outer@ for (x in 0 until width) {
        for (y in 0 until height) {
            if (pixels[y * width + x] != Color.White.toArgb()) {
                left = x
                break@outer
            }
        }
    }

// Find top
    outer@ for (y in 0 until height) {
        // Columns before left are already known to be white, so the scan starts there.
        for (x in left until width) {
            if (pixels[y * width + x] != Color.White.toArgb()) {
                top = y
                break@outer
            }
        }
    }

// Find right
    outer@ for (x in width - 1 downTo left) {
        for (y in height - 1 downTo top) {
            if (pixels[y * width + x] != Color.White.toArgb()) {
                // right and bottom are exclusive, so right - left is the width passed to
                // createBitmap.
                right = x + 1
                break@outer
            }
        }
    }

// Find bottom
    outer@ for (y in height - 1 downTo top) {
        for (x in width - 1 downTo left) {
            if (pixels[y * width + x] != Color.White.toArgb()) {
                bottom = y + 1
                break@outer
            }
        }
    }

    return Bitmap.createBitmap(this, left, top, right - left, bottom - top)
}
