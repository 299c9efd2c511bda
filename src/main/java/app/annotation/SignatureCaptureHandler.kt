package app.annotation

import X0.r0_2
import Ie.f_2
import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.asAndroidBitmap
import i4.k_2
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * Bridges a capture callback to SignatureManager. The result and the error are checked
 * independently, so a call carrying both does both.
 */
class SignatureCaptureHandler(
    private val scope: f_2,
    private val documentUrl: String,
    private val fileType: String,
    private val tripId: String,
    private val purchaseId: String,
    private val context: Context,
    private val navController: k_2
) : Lambda<Unit>(2), Function2<r0_2?, Throwable?, Unit> {

    override fun invoke(captureResult: r0_2?, throwable: Throwable?) {
        captureResult?.let {
            // addSignature suspends, so it runs in a coroutine on the given scope instead of on
            // the caller's thread.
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
        // A capture error is only logged. Nothing reaches the user, and no navigation happens.
        throwable?.let {
            Log.e("Capture error", "Capture error: ${it.localizedMessage}")
        }
    }
}
