package app.referral

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CopyReferralCodeAction(
    private val referralCode: String,
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        val code: String = referralCode
        // This skips both an empty code and the "-" placeholder that ReferralScreen shows before
        // data loads, so the placeholder is never copied.
        if (code.length > 0 && code != "-") {
            clipboardManager.setText(AnnotatedString(code))
            // The confirmation snackbar is shown only up to API 32. On later levels the copy
            // happens with no message from this code.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                scope.launch {
                    showSnackbarMessage(snackbarHostState, message)
                }
            }
        }
    }
}
