package app.account.refundmethods

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R

/** What a refund method type costs the traveller, as the type picker shows it. */
enum class PaymentFees { NO_FEE, UNAVAILABLE }

/** One row of the type picker: icon, name and a chevron; a disabled (unavailable) row is dimmed and ignores taps. */
@Composable
internal fun disclosureRow(icon: Int, text: String, fees: PaymentFees, enabled: Boolean = true, action: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.4f)
            .clickable(enabled = enabled && fees != PaymentFees.UNAVAILABLE, onClick = action)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(12.dp))
        Text(text, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Image(painterResource(R.drawable.ic_chevron_right), contentDescription = null)
    }
}
