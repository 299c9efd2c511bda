/*
 * Reads the current ImageCapture and passes it, the main executor and the context to takePicture.
 * It then hands the returned file to onImageSaved once the suspend call completes.
 */
package app.camera

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.camera2.takePicture
import java.io.File

suspend fun captureImage(
    onImageSaved: (File) -> Unit,
    context: Context,
    imageCaptureState: MutableState<ImageCapture>
) {
    val imageCapture = imageCaptureState.value
    val executor = ContextCompat.getMainExecutor(context)
    val file = takePicture(imageCapture, executor, context)
    onImageSaved(file)
}
