/*
 * Lays out the claim sheet's body for one refund method. With no method it shows the
 * payment-methods empty state and offers nothing to claim. Otherwise it shows a title, the
 * unclaimed amount, the method as a tappable row and a claim button. The method row calls actions
 * and the claim button calls onAction, so the caller decides what each tap does. Labels are
 * lowercased and recapitalized with Locale.ROOT.
 */
package app.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cards.RefundMethodItem
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import com.meltenor.meltenor.screens.common.components.ToggleButton
import app.utils.formatAmount
import app.checkout.CapitalizedText
import app.checkout.disclosureRow
import app.refunds.RefundMethod
import app.refunds.RefundStatus
import java.util.Locale

@Composable
fun RefundMethodDetails(
    method: RefundMethodData?,
    unclaimedAmount: Double,
    currency: String,
    actions: () -> Unit,
    onAction: () -> Unit
) {
    when (method) {
        // A null method leaves out the claim button, so onAction cannot be reached without a
        // method.
        null -> {
            EmptyStateView.Content(
                item = EmptyStateItem.PaymentMethods,
                modifier = Modifier.height(260.dp)
            )
            Spacer(Modifier.height(20.dp))
        }

        else -> {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Locale.ROOT makes the case mapping independent of the device language, so "ABC
                // DEF" becomes "Abc def" everywhere.
                val header = stringResource(R.string.refund_method_json_label)
                    .lowercase(Locale.ROOT)
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                Text(
                    text = header,
                    modifier = Modifier
                        .height(30.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    color = ThemeColorTokens.contentPrimary,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(Modifier.height(30.dp))

                val textUnclaimedAmount = stringResource(R.string.unclaimed)
                    .lowercase(Locale.ROOT)
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                val subHeader = textUnclaimedAmount
                // The unclaimed total is the row's subtitle, formatted with the given currency and
                // drawn in the same style as the title.
                disclosureRow(
                    title = subHeader,
                    subtitle = formatAmount(unclaimedAmount, currency),
                    subtitleColor = ThemeColorTokens.contentPrimary,
                    titleStyle = MaterialTheme.typography.titleMedium,
                    subtitleStyle = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.height(12.dp))

                val textMethod = stringResource(R.string.payment_method_label)
                CapitalizedText(
                    text = textMethod,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                )

                // A type that fromType does not map falls back to UNKNOWN, so the row still
                // renders.
                val methodType = RefundMethod.fromType(method.type) ?: RefundMethod.UNKNOWN
                // isDefault is false when defaultMethod is null, and a null status is passed as an
                // empty string. Tapping the row, which has the trailing disclosure icon, runs
                // actions.
                RefundMethodItem(
                    methodType = methodType,
                    methodId = method.identifier,
                    isDefault = method.defaultMethod == true,
                    methodState = RefundStatus.get(method.status.orEmpty()),
                    subtitle = null,
                    backgroundColor = MaterialTheme.colorScheme.background,
                    borderColor = MaterialTheme.colorScheme.outline,
                    trailing = ReferralComposables.DisclosureIcon,
                    onClick = actions
                )
                Spacer(Modifier.height(10.dp))
                // Runs onAction, so the sheet's caller decides what claiming does.
                ToggleButton(
                    onClick = onAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
                ) {
                    Text(stringResource(R.string.claim))
                }

                Spacer(Modifier.height(20.dp))
            }
        }
    }
}
