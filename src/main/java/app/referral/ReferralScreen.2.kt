package app.referral

import A0.V_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.LocalSnackbarHostState
import app.theme.ThemeColorTokens
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.renderToggleButton
import java.util.Locale

@Composable
fun ReferralScreen(
    navController: NavController,
    profileViewModel: ProfileViewModel,
    modifier: Modifier,
    switchHandler: CallbackSwitchHandler
) {
    val topBarState = TopAppBarState(
        title = stringResource(id = R.string.referral_title),
        navigationIcon = {},
        actions = { TopBarNavigationAction(navController) }
    )

    // The Unit key runs the load once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        loadReferralData(profileViewModel)
    }

    LaunchedEffect(switchHandler) {
        applyTopBarState(switchHandler, topBarState)
    }

    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    // This is read on every recomposition and is null until loading finishes. Every value below
    // falls back to "", "-" or a disabled button.
    val referralData = profileViewModel.getReferralData()

    val reward = referralData?.reward
    val rewardData = referralData?.target
    // "-" is a display placeholder. CopyReferralCodeAction refuses it, and isValidData checks the
    // raw code rather than this value.
    val referralCode = referralData?.referralCode ?: "-"

    val snackbarHostState = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        Image(
            painter = painterResource(id = R.drawable.ic_referral_coins_stack),
            contentDescription = "Referral Money Icon"
        )

        Spacer(modifier = Modifier.height(35.dp))

        Text(
            text = stringResource(R.string.referral_you_have),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 24.dp),
            color = ThemeColorTokens.primaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(modifier = Modifier.height(14.dp))

        // The format string comes from resources. String.format applies the default locale, and
        // the text stays empty until a reward exists.
        Text(
            text = if (reward != null) String.format(
                stringResource(id = R.string.referral_earn_title),
                CurrencyUtils.formatCurrency(reward.amount, reward.currency)
            ) else "",
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 24.dp),
            color = ThemeColorTokens.primaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(23.dp))

        V_2.d(
            onClick = ScreenActionLambda(2, context, rewardData),
            content = {}
        )

        val totalData = referralData?.total

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(99.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Half the row's width goes here. The second column fills whatever is left after the
            // divider.
            Column(
                modifier = Modifier.fillMaxWidth(0.5f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val formattedEarned = if (totalData != null)
                    CurrencyUtils.formatCurrency(totalData.earnedAmount, totalData.currency)
                else "-"

                Text(
                    text = formattedEarned,
                    color = ThemeColorTokens.pendingText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Lowercasing and then titlecasing the first character turns, for example, "TOTAL
                // EARNED" into "Total earned", whatever casing the resource uses.
                Text(
                    text = stringResource(R.string.referral_big_earned_text).lowercase()
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
                    color = ThemeColorTokens.primaryText,
                    textAlign = TextAlign.Center
                )
            }

            // The divider spans 71% of the 99dp row, about 70dp, so it stops short of both edges.
            VerticalDivider(
                modifier = Modifier.fillMaxHeight(0.71f),
                thickness = 1.dp,
                color = ThemeColorTokens.divider
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The pending amount uses the same currency as the earned amount from the same
                // total.
                val formattedPending = if (totalData != null)
                    CurrencyUtils.formatCurrency(totalData.pendingAmount, totalData.currency)
                else "-"

                Text(
                    text = formattedPending,
                    color = ThemeColorTokens.backgroundCritical,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = stringResource(R.string.referral_big_pending_text),
                    color = ThemeColorTokens.primaryText,
                    textAlign = TextAlign.Center
                )
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        NavigationRow(
            title = stringResource(R.string.referral_status_view_label),
            height = 56,
            showArrow = true,
            onClick = ReferralStatusNavAction(navController)
        )

        // The weight pushes the code label and both buttons to the bottom of the column.
        // Everything above keeps its fixed spacing.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(id = R.string.referral_code),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 24.dp),
            color = ThemeColorTokens.fieldPlaceholder,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )

        Spacer(modifier = Modifier.height(8.dp))

        // A new action is created on each recomposition, so it always carries the current code and
        // snackbar message.
        renderToggleButton(
            onClick = CopyReferralCodeAction(
                referralCode = referralCode,
                clipboardManager = clipboardManager,
                scope = scope,
                snackbarHostState = snackbarHostState,
                message = stringResource(id = R.string.referral_code_share_text)
            ),
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColorTokens.buttonContainer,
                disabledContainerColor = ThemeColorTokens.buttonDisabledContainer
            ),
            shape = RoundedCornerShape(50),
            border = BorderStroke(1.dp, ThemeColorTokens.divider)
        ) {
            ReferralCodeLabelContent(label = referralCode)
        }

        Spacer(modifier = Modifier.height(19.dp))

        val shareTitle = stringResource(R.string.referral_top_earned_text)

        // This is true only when the server supplied a non-empty code. The "-" fallback never
        // enables sharing.
        val isValidData = referralData?.referralCode?.isNullOrEmpty() == false

        // Share stays unclickable until isValidData holds, so buildReferralSharingAction never
        // runs without a real code.
        renderToggleButton(
            onClick = buildReferralSharingAction(
                context = context,
                title = shareTitle,
                referralCode = referralCode,
                reward = reward
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            clickabled = isValidData
        ) {
            Unit
        }
    }
}
