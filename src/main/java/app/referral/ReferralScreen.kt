/*
 * Builds two referral screens from the profile view model's referral data. One is a summary with
 * the reward text, the earned and pending totals, the referral code and a share button. The other
 * is a status list that splits invitations from referred users in two tabs and runs the reward
 * claim. Both read the view model's getters on every composition and show placeholders such as
 * "-", 0.0 or "EUR" until data arrives. The claim flow moves between a claim sheet and a method
 * picker through two saved flags, and every switch between them clears one flag before setting the
 * other. Tapping a row serializes that referral to JSON and carries it in the details route.
 */
package app.referral

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.errors.ErrorDialog
import app.profile.ProfileViewModel
import app.profile.getReferrals
import app.theme.ThemeColorTokens
import app.utils.formatAmount
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.meltenor.meltenor.network.models.referral.Referral
import com.meltenor.meltenor.network.models.referral.Reward
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import com.meltenor.meltenor.screens.common.components.ToggleButton
import app.checkout.disclosureRow
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Shows the unclaimed balance card, a two-tab list of invitations and referred users, and the
 * claim and method-picker sheets. The selected tab and which sheet is open survive recreation
 * through rememberSaveable. The chosen refund method is kept with plain remember, so after
 * recreation it goes back to the default method.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralsContent(
    navController: NavController,
    vm: ProfileViewModel,
    onTopBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier
) {
    // This bar is rebuilt on each composition, but the effect below keys only on the callback. So
    // it is pushed once per callback instance, not on every recomposition.
    val topBar = TopAppBarState(
        stringResource(R.string.invite_friends),
        {},
        {
            IconButton(onClick = { navController.navigateUp() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
    LaunchedEffect(onTopBarStateChange) {
        onTopBarStateChange(topBar)
    }
    val scope = rememberCoroutineScope()

    // Shows the view model's current error and status code, if there is one, and passes a lambda
    // that clears the view model's errors.
    ErrorDialog(
        vm.getErrorMessage(),
        vm.getStatusCode(),
        navController,
        ErrorCodeLookup(),
        ErrorLevelLookup(),
        { vm.clearErrors() }
    )

    // This is null until referral data loads. The counts below then default to 0, so the tab
    // labels show no count.
    val total = vm.getReferralData()?.total
    val invited  = vm.getReferralData()?.pendingReferrals?.size ?: 0
    val active   = vm.getReferralData()?.referred?.size ?: 0

    // Tab labels carry the number of entries when there are any
    val tabs = listOf(
        stringResource(R.string.referral_tab_invited) + if (invited > 0) " ($invited) " else "",
        stringResource(R.string.referral_tab_referred) + if (active > 0) " ($active) " else ""
    )

    // Each sheet has its own state, so hiding the claim sheet leaves the picker's state untouched.
    // skipPartiallyExpanded = false lets either sheet rest half open.
    val claimSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val methodSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Tab 0 is the invitations list and tab 1 the referred list, in the same order as tabs.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    // These two flags alone decide whether each sheet is composed. Clearing one removes that sheet
    // from the layout.
    val showClaimSheet = rememberSaveable { mutableStateOf(false) }
    val showMethodPicker = rememberSaveable { mutableStateOf(false) }

    Column(modifier = modifier.fillMaxWidth()) {
        // Until totals arrive, the card shows 0.0 in EUR. Its claim button opens the claim sheet
        // by setting the saved flag.
        ReferralCard(
            stringResource(R.string.referral_unclaimed_title),
            total?.unclaimedAmount ?: 0.0,
            total?.currency ?: "EUR",
            stringResource(R.string.referral_claim),
            { updateFlag(showClaimSheet, true) },
            Modifier
                .align(Alignment.CenterHorizontally)
                .height(104.dp)
                .padding(16.dp)
        )
        Spacer(Modifier.height(10.dp))
        // The row is centred and takes 70% of the width. Each button's shape comes from its index
        // and the tab count, so only the outer ends are rounded.
        SingleChoiceSegmentedButtonRow(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.7f)
        ) {
            // Selecting a tab only changes the saved index. The list below is chosen from that
            // index when the screen next composes.
            tabs.forEachIndexed { index, label ->
                SegmentedButton(
                    selected = selectedTab.intValue == index,
                    onClick = { selectedTab.intValue = index },
                    shape = SegmentedButtonDefaults.itemShape(index = index, count = tabs.size)
                ) {
                    Text(label)
                }
            }
        }

        // Both lists are read again here. Either may be null before data loads, and isNullOrEmpty
        // then treats it as empty.
        val pendingReferrals = vm.getReferralData()?.pendingReferrals
        val referred = vm.getReferralData()?.referred
        if (selectedTab.intValue == 0) {
            if (!pendingReferrals.isNullOrEmpty()) {
                Spacer(Modifier.height(10.dp))
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    // Each pending invitation becomes a row, and tapping it opens the details
                    // screen for that referral.
                    items(pendingReferrals) { referral ->
                        ReferralRow(referral) { onLoadComplete(navController, referral) }
                    }
                }
                // The footer note appears only under a non-empty invitations list.
                Text(
                    text = stringResource(R.string.referral_invitations_footer),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                    color = ThemeColorTokens.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                // This empty state is shown when the invitations list is null or empty, at a fixed
                // 360dp height.
                EmptyStateView.Content(
                    item = EmptyStateItem.ReferralInvitations,
                    modifier = Modifier.height(360.dp)
                )
            }
        } else {
            if (!referred.isNullOrEmpty()) {
                // Split the referred users by payout status
                val (referredItems, pendingPaymentItems, paidItems) = groupReferred(referred)
                Spacer(Modifier.height(10.dp))
                // The three groups are emitted as consecutive blocks, so the list reads in status
                // order whatever the server order. For example, statuses [paid, referred,
                // pending_payment] render as referred, pending_payment, paid.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    items(referredItems) { referral ->
                        ReferralRow(referral) { onLoadComplete(navController, referral) }
                    }
                    items(pendingPaymentItems) { referral ->
                        ReferralRow(referral) { onLoadComplete(navController, referral) }
                    }
                    items(paidItems) { referral ->
                        ReferralRow(referral) { onLoadComplete(navController, referral) }
                    }
                }
            } else {
                EmptyStateView.Content(
                    item = EmptyStateItem.ReferralReferred,
                    modifier = Modifier.height(360.dp)
                )
            }
        }

        // This is an empty list when the view model has no refund methods yet.
        val refundMethods = vm.getRefundMethods().orEmpty()
        // It is computed once, from the methods known at first composition: the one flagged as
        // default, otherwise null. Because this remember has no key, methods that load later never
        // update it, and the check below covers that case.
        val selectedMethod = remember {
            mutableStateOf(refundMethods.firstOrNull { it.defaultMethod == true })
        }

        if (showClaimSheet.value) {
            // Opening the claim sheet with nothing chosen selects the first method, so with three
            // methods and no default the first one is used. With no methods the value stays null,
            // and the sheet shows its empty state.
            if (selectedMethod.value == null && refundMethods.isNotEmpty()) {
                selectedMethod.value = refundMethods.first()
            }
            // The three callbacks work as follows. A tap on the method row moves to the picker.
            // Dismissing the sheet just closes it. The claim button claims with the chosen method.
            RefundMethodContent(
                claimSheetState,
                total?.unclaimedAmount ?: 0.0,
                total?.currency ?: "EUR",
                selectedMethod.value,
                {
                    // The flags flip only when the hide job completes, so the claim sheet slides
                    // away before it leaves the composition and the picker opens.
                    // invokeOnCompletion also runs if the job is cancelled, so the switch still
                    // happens.
                    scope.launch { claimSheetState.hide() }.invokeOnCompletion {
                        updateFlag(showClaimSheet, false)
                        updateFlag(showMethodPicker, true)
                    }
                },
                { updateFlag(showClaimSheet, false) },
                {
                    // With no method chosen, nothing is claimed, but the sheet still closes.
                    selectedMethod.value?.let { vm.claimReferralReward(it) }
                    updateFlag(showClaimSheet, false)
                }
            )
        }
        // Both picker callbacks return to the claim sheet. Only the one given a method changes the
        // selection, so the other keeps the previous choice.
        if (showMethodPicker.value) {
            RefundMethodPicker(
                methodSheetState,
                refundMethods,
                {
                    updateFlag(showMethodPicker, false)
                    updateFlag(showClaimSheet, true)
                },
                { method: RefundMethodData ->
                    selectedMethod.value = method
                    updateFlag(showMethodPicker, false)
                    updateFlag(showClaimSheet, true)
                }
            )
        }
    }
}

/**
 * The referred tab's rows by payout status: referred, then pending payment, then paid. Any other
 * status is left out.
 */
internal fun groupReferred(referred: List<Referral>): Triple<List<Referral>, List<Referral>, List<Referral>> =
    if (referred.isEmpty()) {
        // Empty input gives three empty lists.
        Triple(emptyList<Referral>(), emptyList<Referral>(), emptyList<Referral>())
    } else {
        val referredList = ArrayList<Referral>()
        val pendingPaymentList = ArrayList<Referral>()
        val paidList = ArrayList<Referral>()
        // A single pass keeps the input order within each group. Matching is exact and
        // case-sensitive, so a status of "Paid" or null falls through every branch and is dropped.
        for (referral in referred) {
            val status = referral.status
            if (status == "referred") {
                referredList.add(referral)
            } else if (status == "pending_payment") {
                pendingPaymentList.add(referral)
            } else if (status == "paid") {
                paidList.add(referral)
            }
        }
        Triple<List<Referral>, List<Referral>, List<Referral>>(referredList, pendingPaymentList, paidList)
    }

/**
 * This writes a Compose state flag, and every composable that read the flag recomposes with the
 * new value.
 */
fun updateFlag(
    flag: MutableState<Boolean>,
    value: Boolean
) {
    flag.value = value
}

// The referral is passed to the details screen as URL-encoded JSON in the route
@OptIn(ExperimentalStdlibApi::class)
fun onLoadComplete(navController: NavController, referral: Referral) {
    // A new Moshi instance with the reflection-based Kotlin adapter factory is built on every row
    // tap.
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    // URL-encoding stops JSON characters such as '/', '?' and '&' from being read as route syntax.
    // The result is form-encoded, so spaces become '+'.
    val data = URLEncoder.encode(
        moshi.adapter<Referral>().toJson(referral),
        "utf-8"
    ).toString()
    // A plain text replace swaps the placeholder for the encoded JSON. launchSingleTop reuses a
    // details entry already at the top of the back stack instead of pushing a second one.
    navController.navigate("referralDetails/{referral}".replace("{referral}", data, false)) {
        launchSingleTop = true
    }
}

/**
 * Shows the referral summary: the reward text, earned and pending totals, a row leading to the
 * status list, the referral code with a copy button, and a share button. It starts the referral
 * fetch itself, then renders whatever getReferralData returns on each composition.
 */
@Composable
fun ReferralScreen(
    navController: NavController,
    profileViewModel: ProfileViewModel,
    modifier: Modifier,
    switchHandler: CallbackSwitchHandler
) {
    // The navigation slot is empty, and the close button sits in the actions slot at the end of
    // the bar.
    val topBarState = TopAppBarState(
        title = stringResource(id = R.string.referral_title),
        navigationIcon = {},
        actions = { TopBarNavigationAction(navController) }
    )

    // Keyed on Unit, so the fetch runs once each time the screen enters the composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        profileViewModel.getReferrals()
    }

    // Re-applies the top bar only when the switch handler instance changes.
    LaunchedEffect(switchHandler) {
        applyTopBarState(switchHandler, topBarState)
    }

    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    val referralData = profileViewModel.getReferralData()

    // Each of these is null until data arrives, and the code shows "-" in the meantime.
    val reward = referralData?.reward
    val rewardData = referralData?.target
    val referralCode = referralData?.referralCode ?: "-"

    // The screen hosts its own snackbar (the copy confirmation) at the foot of its column.
    val snackbarHostState = remember { SnackbarHostState() }
    // A coroutine scope tied to this screen, passed with the snackbar host to the copy action.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier.fillMaxWidth(),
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

        // The earn text is a format resource with one placeholder, filled with the formatted
        // reward amount. With no reward the text is empty, but the line keeps its place and
        // padding in the column.
        Text(
            text = if (reward != null) String.format(
                stringResource(id = R.string.referral_earn_title),
                formatAmount(reward.amount, reward.currency)
            ) else "",
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 24.dp),
            color = ThemeColorTokens.primaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(23.dp))

        // Opens the reward's terms page (the server's "target" link) in a Custom Tab.
        IconButton(onClick = { openReferralTarget(context, rewardData) }) {
            Icon(Icons.Outlined.Info, contentDescription = null, tint = ThemeColorTokens.fieldPlaceholder)
        }

        // If totals are null, both columns show "-".
        val totalData = referralData?.total

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(99.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left column takes half the width. The right column's fillMaxWidth then takes
            // whatever the Row has left after this column and the divider.
            Column(
                modifier = Modifier.fillMaxWidth(0.5f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val formattedEarned = if (totalData != null)
                    formatAmount(totalData.earnedAmount, totalData.currency)
                else "-"

                Text(
                    text = formattedEarned,
                    color = ThemeColorTokens.pendingText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The label is lowercased and only its first character is capitalized in the
                // device locale, so "ABC DEF" shows as "Abc def".
                Text(
                    text = stringResource(R.string.referral_big_earned_text).lowercase()
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
                    color = ThemeColorTokens.primaryText,
                    textAlign = TextAlign.Center
                )
            }

            // The divider is 71% of the 99dp row, about 70dp tall.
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
                val formattedPending = if (totalData != null)
                    formatAmount(totalData.pendingAmount, totalData.currency)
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

        // Tapping this row runs the action that ReferralStatusNavAction builds for this nav
        // controller.
        disclosureRow(
            title = stringResource(R.string.referral_status_view_label),
            subtitle = "",
            minHeight = 56.dp,
            showChevron = true,
            onClick = ReferralStatusNavAction(navController)
        )

        // This spacer takes all leftover height in the column, pushing the code label, buttons and
        // snackbar host to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(id = R.string.referral_code),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 24.dp),
            color = ThemeColorTokens.fieldPlaceholder,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The copy action gets the code, clipboard, scope, snackbar host and confirmation message.
        // While data is missing, the code it receives is the "-" placeholder.
        ToggleButton(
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

        // One string serves as both the chooser title and the button label.
        val shareTitle = stringResource(R.string.referral_top_earned_text)

        // This is true only for a non-null, non-empty code. A null referralData makes the left
        // side null, and null == false is false.
        val isValidData = referralData?.referralCode?.isNullOrEmpty() == false

        // The share button stays disabled until a real code exists, so the "-" placeholder is
        // never sent to the share sheet.
        ToggleButton(
            onClick = buildReferralSharingAction(
                context = context,
                title = shareTitle,
                referralCode = referralCode,
                reward = reward
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            enabled = isValidData
        ) {
            Text(shareTitle)
        }

        SnackbarHost(snackbarHostState)
    }
}

/** The top bar's close button (the end-chat icon): pops the back stack. */
@Composable
internal fun TopBarNavigationAction(navController: NavController) {
    IconButton(onClick = { navController.popBackStack() }) {
        Icon(painterResource(R.drawable.ic_chat_end), contentDescription = "icon button")
    }
}

/** The share button: the system share sheet with the code as text, under [title]. */
internal fun buildReferralSharingAction(context: Context, title: String, referralCode: String, reward: Reward?): () -> Unit = {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, referralCode)
    context.startActivity(Intent.createChooser(send, title))
}

/** Opens the referral's "target" page in a Custom Tab; without one, the homepage. */
internal fun openReferralTarget(context: Context, url: String?) {
    // Builds a default Custom Tabs intent and points it at the target URL, or at the fallback
    // homepage when there is none.
    val customTabsIntent = CustomTabsIntent.Builder().build()
    customTabsIntent.intent.data = Uri.parse(url ?: "https://homepage.example")
    // startAnimationBundle supplies the tab's start animation as the activity options.
    context.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle)
}
