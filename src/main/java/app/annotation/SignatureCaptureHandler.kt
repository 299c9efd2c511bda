/*
 * Receives the outcome of a signature capture as an image, an error or both. An image is handed to
 * SignatureManager.addSignature in a new coroutine on the given scope, together with the stored
 * document URL, file type, ids, context and navigation controller. An error is only logged.
 */
package app.annotation

import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SignatureCaptureHandler(
    private val scope: CoroutineScope,
    private val documentUrl: String,
    private val fileType: String,
    private val tripId: String,
    private val purchaseId: String,
    private val context: Context,
    private val navController: NavController
) : (ImageBitmap?, Throwable?) -> Unit {

    override fun invoke(captureResult: ImageBitmap?, throwable: Throwable?) {
        // The two arguments are checked independently, so a call carrying both an image and an
        // error starts the save and also logs.
        captureResult?.let {
            scope.launch {
                SignatureManager.addSignature(
                    it.asAndroidBitmap(),
                    documentUrl,
                    fileType,
                    tripId,
                    purchaseId,
                    context,
                    navController
                )
            }
        }
        throwable?.let {
            Log.e("Capture error", "Capture error: ${it.localizedMessage}")
        }
    }
}
