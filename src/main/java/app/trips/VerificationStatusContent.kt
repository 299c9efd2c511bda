/*
 * Lays out one full-width row holding the message and, for any status other than pending
 * verification, a button that calls onRetry.
 */
package app.trips

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.status.TripVerificationStatus
import com.meltenor.meltenor.screens.common.components.AppButton

/**
 * Row content for the trip banner: the text takes contentAlpha of the width, and the button
 * (labelled title) is pushed to the row's end unless verification is pending.
 */
@Composable
fun VerificationStatusContent(
    contentColor: Color,
    contentAlpha: Float,
    text: String,
    status: TripVerificationStatus,
    onRetry: () -> Unit,
    style: ButtonColors,
    title: String,
) {
    // The 16dp side padding and vertical centering keep the text and the 36dp button aligned.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text,
            Modifier.padding(0.dp, 14.dp, 9.dp, 14.dp).fillMaxWidth(contentAlpha),
            color = contentColor,
            style = MaterialTheme.typography.bodySmall
        )
        // When verification is pending, neither the spacer nor the button is composed, so the text
        // stands alone.
        if (status != TripVerificationStatus.PENDING_VERIFICATION) {
            // A weighted child is measured after the unweighted text, so the spacer only takes
            // whatever width the text leaves.
            Spacer(Modifier.weight(1f))
            // The fixed 36dp height and the 14dp by 8dp padding keep the button compact; style
            // supplies its colors.
            AppButton(onRetry, Modifier.height(36.dp), style, contentPadding = PaddingValues(14.dp, 8.dp, 14.dp, 8.dp)) {
                Text(title)
            }
        }
    }
}
