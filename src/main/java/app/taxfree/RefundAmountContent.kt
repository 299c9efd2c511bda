package app.taxfree

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.TextLabel
import app.status.PurchaseStatus
import app.ui.AmountDisplay
import app.utils.Formatters.formatAmount
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import kotlin.jvm.internal.Ref

// Refund amount (only for refunded forms) + text label.
class RefundAmountContent(
    private val status: PurchaseStatus?,
    private val taxFreeForm: TaxFreeForm,
    private val currency: String,
    private val textRef: Ref.ObjectRef<String>
) : Function1<LazyItemScope, Unit> {
    @Composable
    override operator fun invoke(layoutScope: LazyItemScope) {
        // Only refunded forms show the refund amount; any other status, including null, skips
        // straight to the label.
        if (status != null && status === PurchaseStatus.REFUNDED) {
            AmountDisplay.show(
                formatAmount(taxFreeForm.getTotal().getRefundAmount(), currency, 12),
                Modifier.Companion.fillMaxWidth(1.0f).padding(16.dp, 30.dp, 16.dp, 18.dp)
            )
        }
        // The label is always drawn, using whatever text textRef holds when this item composes.
        TextLabel.renderTextLabel(
            textRef.element,
            Modifier.Companion.fillMaxWidth(1.0f).padding(16.dp, 12.dp, 16.dp, 12.dp),
            0, 0L, null
        )
    }
}
