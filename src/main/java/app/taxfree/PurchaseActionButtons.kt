/*
 * Renders the form's action buttons as a vertical stack, each shown or hidden by the nullable
 * status. Clicks either navigate by a route carrying the form id or open the form's PDF, and
 * per-button padding keeps the visible buttons evenly spaced.
 */
package app.taxfree

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.material3.ButtonDefaults
import app.theme.ThemeColorTokens
import countries.CountrySelector
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import com.meltenor.meltenor.screens.common.components.ToggleButton

// Up to three action buttons, depending on the form's status.
@Composable
fun PurchaseActionButtons(
    showRefund: Boolean,
    status: PurchaseStatus?,
    taxFreeForm: TaxFreeForm,
    navController: NavController,
    viewModel: CountrySelector,
    tripId: String
) {
    // A null status passes both !== checks, so it shows the refund button when showRefund is true
    // and also the PDF button, but not the camera button.
    run {
        // Shown when enabled and the form is not refunded yet.
        if (showRefund && status !== PurchaseStatus.REFUNDED) {
            ToggleButton.renderToggleButton(
                { navController.navigate("barcode/${taxFreeForm.taxFreeFormID}") },
                Modifier.fillMaxWidth(1.0f).padding(16.dp, 12.dp, 16.dp, 12.dp).height(40.dp),
                ButtonDefaults.buttonColors(containerColor = ThemeColorTokens.buttonPrimary),
                content = { BarcodeOptionLambda() }
            )
        }

        // Shown while the form is pending validation.
        if (status === PurchaseStatus.PENDING_VALIDATION) {
            // PENDING_VALIDATION with showRefund true shows all three buttons, since it is neither
            // REFUNDED nor PENDING_CREATION.
            ToggleButton.renderToggleButton(
                {
                    // A fresh selection for the stamped form's photos.
                    viewModel.clear()
                    // Clearing runs before navigating, so the stamped-form screen opens with an
                    // empty selection; single-top stops a repeat tap stacking a second copy.
                    navController.navigate("stampedTaxFreeFormAdd/$tripId/${taxFreeForm.taxFreeFormID}") { launchSingleTop = true }
                },
                Modifier.fillMaxWidth(1.0f).padding(16.dp, 0.dp, 16.dp, 12.dp).height(40.dp),
                ButtonDefaults.buttonColors(containerColor = ThemeColorTokens.buttonSecondary),
                content = { CameraOptionLambda() }
            )
        }

        // View pdf button.
        if (status !== PurchaseStatus.PENDING_CREATION) {
            // The context is read during composition because the PDF action runs later on click,
            // outside composition, where LocalContext cannot be read.
            val context: Context = LocalContext.current
            ToggleButton.renderToggleButton(
                OpenPdfAction(taxFreeForm, context),
                Modifier.fillMaxWidth(1.0f).padding(16.dp, 0.dp, 16.dp, 39.dp).height(40.dp),
                ButtonDefaults.buttonColors(containerColor = ThemeColorTokens.buttonSecondary),
                content = { PdfOptionLambda() }
            )
        }
    }
}
