/*
 * Runs a camera flow that asks for camera permission, shows the live capture screen once it is
 * granted, and pops back past the cameraPreview route after a photo is saved or after a denial
 * dialog closes. CameraCapture keeps an ImageCapture and a preview use case in remembered state.
 * CameraPreview's view factory reports its own Preview through UseCaseSetter, which replaces that
 * state. The LaunchedEffect keyed on the state then rebinds both use cases. The capture button
 * passes the shared enabled flag and capture state to SignatureUploadLambda.
 */
package app.camera

import android.Manifest
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import java.io.File
import com.meltenor.meltenor.R
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.utils.Permission
import countries.CountrySelector
import app.annotation.SignatureUploadLambda

@Composable
fun CameraCapture(
    cameraSelector: CameraSelector,
    onImageSaved: (File) -> Unit,
    modifier: Modifier
) {
    // Survives configuration changes and starts true; the same state both gates the button and is
    // handed to the click lambda.
    val enabled = rememberSaveable(init = InitialFlagProvider)

    Box(
        modifier = modifier
    ) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val lifecycleOwner = LocalLifecycleOwner.current

        // Remembered so every rebind uses the same ImageCapture instance that the capture button
        // reads.
        val imageCaptureState = remember {
            val builder = ImageCapture.Builder()
            val build = builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
            mutableStateOf(build)
        }
        // This Preview has no surface provider; the factory's Preview replaces it through
        // UseCaseSetter.
        val useCaseState = remember {
            val builder = Preview.Builder()
            val buildAsPreview = builder.build() as UseCase
            mutableStateOf(buildAsPreview)
        }

        Box {
            // The setter is remembered so recomposition keeps passing the same callback instance.
            CameraPreview(
                modifier = Modifier.fillMaxSize(),
                onPreviewReady = remember { UseCaseSetter(useCaseState) }
            )
            // The trailing 1 is passed as is to SignatureUploadLambda.
            IconButton(
                onClick = SignatureUploadLambda(
                    coroutineScope,
                    enabled,
                    onImageSaved,
                    context,
                    imageCaptureState,
                    1
                ),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(100.dp)
                    .padding(16.dp),
                enabled = enabled.value,
                colors = IconButtonDefaults.iconButtonColors(contentColor = Color.White),
                content = CameraButtonIconContent
            )
        }
        // Restarts whenever a new use case is stored, cancelling the previous run.
        // bindCameraUseCases unbinds everything before binding again.
        LaunchedEffect(useCaseState.value) {
            bindCameraUseCases(context, lifecycleOwner, cameraSelector, useCaseState, imageCaptureState)
        }
    }
}

@Composable
fun CameraPreview(modifier: Modifier, onPreviewReady: (UseCase) -> Unit) {
    AndroidView(
        factory = PreviewViewFactory(onPreviewReady = onPreviewReady),
        modifier = modifier
    )
}

/**
 * Chooses one of three branches from state: a saved photo finishes the flow, a granted permission
 * shows capture, and anything else requests permission.
 */
@Composable
fun CameraScreen(navController: NavController, viewModel: CountrySelector) {
    // Placeholder value until a photo has been saved
    val defaultUri = Uri.parse("file://dev/null")
    val uri = remember { mutableStateOf(defaultUri) }
    val remembercameraScreen = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    // Both dismissal and the button clear the flag and pop inclusively, so the cameraPreview entry
    // is removed as well.
    if (showError.value) {
        val msg = stringResource(R.string.error_camera_permission)
        val ttl = stringResource(R.string.error_dialog_title)
        val btn = stringResource(R.string.error_dialog_button)
        val onDismiss: () -> Unit = {
            showError.value = false; navController.popBackStack(CAMERA_NAV_PREVIEW, true)
        }
        val onConfirm: () -> Unit =
            { showError.value = false; navController.popBackStack(CAMERA_NAV_PREVIEW, true) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onConfirm) { Text(btn) } },
            title = { Text(ttl) },
            text = { Text(msg) },
        )
    }
    // Any file URI differs from defaultUri, so a stored photo routes here on the next composition.
    if (uri.value != defaultUri) {
        viewModel.imageCaptured.value = true
        navController.popBackStack(CAMERA_NAV_PREVIEW, true)
    } else if (remembercameraScreen.value) {
        // Storing the URI recomposes the screen into the branch above.
        val onImageSaved = { file: File ->
            val fromFile = Uri.fromFile(file)
            uri.value = fromFile
        }
        CameraCapture(CameraSelector.DEFAULT_BACK_CAMERA, onImageSaved, Modifier)
    } else {
        // For example, false leaves the capture flag unset and raises the error dialog, which
        // shows while Permission is still composed.
        val onPermissionResult = { granted: Boolean ->
            remembercameraScreen.value = granted
            showError.value = !granted
        }
        Permission(Manifest.permission.CAMERA, onPermissionResult, Modifier)
    }
}

/**
 * Route used with inclusive popBackStack, so this destination itself leaves the stack.
 */
const val CAMERA_NAV_PREVIEW = "cameraPreview"
