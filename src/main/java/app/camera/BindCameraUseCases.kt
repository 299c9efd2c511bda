package app.camera

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.suspendCoroutine

suspend fun bindCameraUseCases(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    useCaseState: MutableState<UseCase>,
    imageCaptureState: MutableState<ImageCapture>
) {
    try {
        // Wait for the camera provider on the main thread. A device without a camera (Robolectric)
        // fails the future: that lands in the catch below and nothing is bound.
        val cameraProvider = suspendCoroutine<ProcessCameraProvider> { continuation ->
            val future = ProcessCameraProvider.getInstance(context)
            future.addListener({ continuation.resumeWith(runCatching { future.get() }) }, ContextCompat.getMainExecutor(context))
        }
        // Clearing earlier bindings first lets a replaced preview use case be bound again without
        // conflict.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            useCaseState.value,
            imageCaptureState.value
        )
    } catch (e: Exception) {
        // Failures are logged and swallowed, so the caller is not told binding failed.
        Log.e("CameraCapture", "Failed to bind camera use cases", e)
    }
}
