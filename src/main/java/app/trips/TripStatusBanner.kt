/*
 * Banner surface for a trip's verification state: it picks colors from the status and places
 * VerificationStatusContent inside. Pending verification switches to the pending colors and
 * full-width text. Any other status uses the banner colors and keeps 30% of the row for the retry
 * button.
 */
package app.trips

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.status.TripVerificationStatus
import app.theme.AppColors

object TripStatusBanner {
    @Composable
    fun showStatusBanner(
        tripId: String,
        errorMessage: String,
        verificationStatus: TripVerificationStatus,
        modifier: Modifier?,
        onRetry: () -> Unit,
    ) {
        val colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonBackground)
        var background = AppColors.bannerBackground
        var contentColor = AppColors.bannerText
        // Fraction of the row width given to the text; 0.7 leaves room for the button.
        var contentAlpha = 0.7f
        if (verificationStatus == TripVerificationStatus.PENDING_VERIFICATION) {
            background = AppColors.pendingBackground
            contentColor = AppColors.pendingText
            contentAlpha = 1.0f
        }
        // A null modifier falls back to the plain Modifier.
        Surface(modifier ?: Modifier, color = background) {
            // tripId becomes the row's text and errorMessage the button label.
            VerificationStatusContent(contentColor, contentAlpha, tripId, verificationStatus, onRetry, colors, errorMessage)
        }
    }
}
