package app.taxfree

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.account.refundmethods.SubmitTaxFreeFormAction
import app.travel.FormNavigationAction
import app.ui.buttons.ButtonStyles
import app.theme.ThemeColorTokens
import app.countryselect.CountrySelector
import app.status.PurchaseStatus
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import com.meltenor.meltenor.screens.common.components.ToggleButton

// Up to three action buttons, depending on the form's status.
class PurchaseActionButtons(
    private val showRefund: Boolean,
    private val status: PurchaseStatus?,
    private val taxFreeForm: TaxFreeForm,
    private val navController: NavController,
    private val viewModel: CountrySelector,
    private val currency: String
) : Function1<LazyItemScope, Unit> {
    /**
     * Each button has its own check, so several can show at once. PENDING_VALIDATION with
     * showRefund on shows all three. A null status still shows the refund and PDF buttons.
     */
    @Composable
    override operator fun invoke(layoutScope: LazyItemScope) {
        // Shown when enabled and the form is not refunded yet.
        if (showRefund && status !== PurchaseStatus.REFUNDED) {
            // Only this first button has 12dp top padding; the ones below rely on the 12dp bottom
            // padding above them.
            ToggleButton.renderToggleButton(
                FormNavigationAction(taxFreeForm, navController),
                Modifier.Companion.fillMaxWidth(1.0f).padding(16.dp, 12.dp, 16.dp, 12.dp).height(40.dp),
                ButtonStyles.colors(ThemeColorTokens.buttonPrimary, 0L, 0L, 0L),
                false, false, null, null, null,
                ScanOptionSingletons.barcodeOption
            )
        }

        // Shown while the form is pending validation.
        if (status === PurchaseStatus.PENDING_VALIDATION) {
            // The secondary colour keeps this below the primary refund button.
            ToggleButton.renderToggleButton(
                SubmitTaxFreeFormAction(1, viewModel, currency, taxFreeForm, navController),
                Modifier.Companion.fillMaxWidth(1.0f).padding(16.dp, 0.dp, 16.dp, 12.dp).height(40.dp),
                ButtonStyles.colors(ThemeColorTokens.buttonSecondary, 0L, 0L, 0L),
                false, false, null, null, null,
                ScanOptionSingletons.cameraOption
            )
        }

        // View pdf button.
        if (status !== PurchaseStatus.PENDING_CREATION) {
            // LocalContext can only be read during composition, so it is captured here for the
            // later click.
            val context: Context = LocalContext.current
            // The 39dp bottom padding ends the button group.
            ToggleButton.renderToggleButton(
                OpenPdfAction(taxFreeForm, context),
                Modifier.Companion.fillMaxWidth(1.0f).padding(16.dp, 0.dp, 16.dp, 39.dp).height(40.dp),
                ButtonStyles.colors(ThemeColorTokens.buttonSecondary, 0L, 0L, 0L),
                false, false, null, null, null,
                ScanOptionSingletons.pdfOption
            )
        }
    }
}
