/*
 * Shows the detail view of one referral. It first hands the caller a top app bar state titled with
 * the referral's email. Below that it shows the amount in large text, followed by disclosure rows
 * for status and invited date. Rows for the referred date, paid date and refund method appear only
 * when those fields are non-null. Raw status and method codes are mapped to localized strings,
 * with "-" shown when a code is not recognised.
 */
package app.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.referral.Referral
import app.checkout.renderTextLabel
import app.checkout.disclosureRow
import app.models.referral.ReferralStatus
import app.models.refund.RefundMethod
import app.theme.ThemeColorTokens
import app.utils.formatAmount
import app.utils.formatDate
import java.time.format.FormatStyle
import java.util.Locale

@Composable
fun ReferralDetailsScreen(navController: NavController,
                          referral: Referral,
                          modifier: Modifier = Modifier,
                          onTopAppBarStateChange: (TopAppBarState) -> Unit) {
    val topAppBarState = TopAppBarState(referral.email, {}, { TopBarNavigationAction(navController) })

    // The effect is keyed only on the callback, so it publishes the bar once per callback
    // instance. A recomposition with a different referral but the same callback does not send the
    // new email.
    LaunchedEffect(onTopAppBarStateChange) {
        onTopAppBarStateChange(topAppBarState)
    }

    Column(modifier = modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.background)) {
        Spacer(modifier = Modifier.height(34.dp))
        renderTextLabel(text = formatAmount(referral.amount, referral.currency),
                  modifier = Modifier.fillMaxWidth(fraction = 1f),
                  style = MaterialTheme.typography.displaySmall)
        Spacer(modifier = Modifier.height(34.dp))
        // An unrecognised status value makes byValue return null, and the elvis then shows "-"
        // instead of a label.
        val status = ReferralStatus.byValue[referral.status]?.let { referralStatus ->
            when (referralStatus) {
                ReferralStatus.INVITED -> stringResource(R.string.referral_status_invited)

                ReferralStatus.REFERRED -> stringResource(R.string.referral_status_active)

                ReferralStatus.PENDING_PAYMENT -> stringResource(R.string.status_pending)

                ReferralStatus.PAID -> stringResource(R.string.referral_status_paid)

                ReferralStatus.EXPIRED -> stringResource(R.string.referral_status_expired)
            }
        } ?: "-"
        // Only a recognised PAID status gets the success color. Every other status, including an
        // unrecognised one, uses the primary text color.
        val paymentStatusColor = when {
            ReferralStatus.byValue[referral.status] == ReferralStatus.PAID -> {
                ThemeColorTokens.success
            }

            else -> ThemeColorTokens.textPrimary
        }
        disclosureRow(title = stringResource(R.string.status),
                      subtitle = status,
                      subtitleColor = paymentStatusColor,
                      subtitleStyle = MaterialTheme.typography.titleMedium)
        disclosureRow(title = stringResource(R.string.invited),
                      subtitle = formatDate(style = FormatStyle.SHORT, date = referral.invited))
        // The invited row is always shown. The referred and paid rows depend on their dates being
        // non-null, so a fresh invite shows only status and invited.
        if (referral.referred != null) {
            disclosureRow(title = stringResource(R.string.invitation_accepted),
                          subtitle = formatDate(style = FormatStyle.SHORT,
                                                date = referral.referred))
        }
        if (referral.paid != null) {
            // The same lowercase-then-titlecase step as the card is used here, so a resource
            // reading "PAID" is shown as "Paid".
            disclosureRow(title = stringResource(R.string.paid).lowercase().replaceFirstChar { char ->
                if (char.isLowerCase()) {
                    char.titlecase(Locale.getDefault())
                } else {
                    char.toString()
                }
            },
                          subtitle = formatDate(style = FormatStyle.SHORT,
                                                date = referral.paid))
        }
        // The row appears whenever a method type is present, even if fromValue does not recognise
        // it. In that case the subtitle falls back to "-".
        if (referral.refundMethodType != null) {
            disclosureRow(title = stringResource(R.string.payment_method).lowercase().replaceFirstChar { char ->
                if (char.isLowerCase()) {
                    char.titlecase(Locale.getDefault())
                } else {
                    char.toString()
                }
            },
                          subtitle = RefundMethod.fromValue(referral.refundMethodType)?.let { method ->
                              when (method) {
                                  RefundMethod.CHECK -> stringResource(R.string.check)

                                  RefundMethod.PAYPAL -> stringResource(R.string.paypal)

                                  // Both of these methods share one generic label, so the screen
                                  // cannot tell them apart.
                                  RefundMethod.CASHAPP,
                                  RefundMethod.VENMO -> stringResource(R.string.mobile_payment)

                                  RefundMethod.DIRECT_DEPOSIT -> stringResource(R.string.direct_deposit)

                                  RefundMethod.EBT -> stringResource(R.string.ebt)

                                  // Capitalizing an empty string leaves it empty, and the elvis
                                  // only catches null. A BITCOIN referral therefore gets a blank
                                  // subtitle, not "-".
                                  RefundMethod.BITCOIN -> ""
                              }
                          }?.lowercase()?.replaceFirstChar { char ->
                              if (char.isLowerCase()) {
                                  char.titlecase(Locale.getDefault())
                              } else {
                                  char.toString()
                              }
                          } ?: "-")
        }
    }
}
