package app.annotation

import android.content.Context
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.MutableState
import app.camera.captureImage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The camera's shutter (kind 1): disables the button, takes the picture into ztx_documents and
 * hands the file on, then enables the button again. A failed capture is logged and only re-enables.
 */
class SignatureUploadLambda(
    private val scope: CoroutineScope,
    private val enabled: MutableState<Boolean>,
    private val onImageSaved: (File) -> Unit,
    private val context: Context,
    private val imageCaptureState: MutableState<ImageCapture>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            enabled.value = false
            try {
                captureImage(onImageSaved, context, imageCaptureState)
            } catch (e: Exception) {
                Log.e("CameraCapture", "Capture failed", e)
            }
            enabled.value = true
        }
    }
}
