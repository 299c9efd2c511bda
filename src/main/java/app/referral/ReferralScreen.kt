package app.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import colors.FooterTextColor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.meltenor.meltenor.network.models.referral.Referral
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import errorhandling.ErrorHandler
import errormessages.ErrorMessages
import kotlinx.coroutines.launch
import app.profile.ProfileViewModel
import java.net.URLEncoder

/**
 * Referral screen with the unclaimed amount, an invited/referred tab switch and two bottom sheets.
 * The claim sheet and the method picker each set their own flag false before setting the other
 * true, so switching between them shows one at a time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralsContent(
    navController: NavController,
    vm: ProfileViewModel,
    onTopBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier
) {
    val topBar = TopAppBarState(
        stringResource(R.string.invite_friends),
        {},
        {
            IconButton(onClick = { navController.navigateUp() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
    // Keyed on the callback, so the top bar is sent once per callback instance, not on every
    // recomposition.
    LaunchedEffect(onTopBarStateChange) {
        onTopBarStateChange(topBar)
    }
    val scope = rememberCoroutineScope()

    ErrorHandler(
        vm.errorKey,
        vm.errorCode,
        navController,
        ErrorMessages.Companion::getTitleForKey,
        ErrorMessages.Companion::getMessageForKey,
        { vm.clearError() }
    )

    // With no referral data the card and claim sheet show 0.0 in "EUR".
    val total = vm.referralData?.total
    val invited  = vm.referralData?.pendingReferrals?.size ?: 0
    val active   = vm.referralData?.referred?.size ?: 0

    // Tab labels carry the number of entries when there are any
    val tabs = listOf(
        stringResource(R.string.referral_tab_invited) + if (invited > 0) " ($invited) " else "",
        stringResource(R.string.referral_tab_referred) + if (active > 0) " ($active) " else ""
    )

    val claimSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val methodSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Saveable, so the chosen tab and which sheet is open survive a configuration change.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    val showClaimSheet = rememberSaveable { mutableStateOf(false) }
    val showMethodPicker = rememberSaveable { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth()) {
        UnclaimedAmountCard(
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
        SingleChoiceSegmentedButtonRow(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.7f)
        ) {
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

        val pendingReferrals = vm.referralData?.pendingReferrals
        val referred = vm.referralData?.referred
        if (selectedTab.intValue == 0) {
            if (!pendingReferrals.isNullOrEmpty()) {
                Spacer(Modifier.height(10.dp))
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    items(pendingReferrals) { referral ->
                        ReferralRow(referral) { onLoadComplete(navController, referral) }
                    }
                }
                Text(
                    text = stringResource(R.string.referral_invitations_footer),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                    color = FooterTextColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                EmptyStateView(
                    item = EmptyStateItem.ReferralInvitations,
                    modifier = Modifier.height(360.dp)
                )
            }
        } else {
            if (!referred.isNullOrEmpty()) {
                // Split the referred users by payout status
                val (referredItems, pendingPaymentItems, paidItems) = if (referred.isEmpty()) {
                    Triple(emptyList<Referral>(), emptyList<Referral>(), emptyList<Referral>())
                } else {
                    val referredList = ArrayList<Referral>()
                    val pendingPaymentList = ArrayList<Referral>()
                    val paidList = ArrayList<Referral>()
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
                Spacer(Modifier.height(10.dp))
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    // Groups are listed as referred, then pending payment, then paid. For example,
                    // statuses [paid, referred] show the referred entry first.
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
                EmptyStateView(
                    item = EmptyStateItem.ReferralReferred,
                    modifier = Modifier.height(360.dp)
                )
            }
        }

        val refundMethods = vm.refundMethods
        // Not keyed and not saveable. The default is looked up only at first composition, so
        // methods that load later leave this null until the sheet opens.
        val selectedMethod = remember {
            mutableStateOf(refundMethods.firstOrNull { it.defaultMethod == true })
        }

        if (showClaimSheet.value) {
            // With no method flagged as default, the first one is used. An empty list leaves it
            // null, and the sheet then shows the empty state.
            if (selectedMethod.value == null && refundMethods.isNotEmpty()) {
                selectedMethod.value = refundMethods.first()
            }
            RefundMethodContent(
                claimSheetState,
                total?.unclaimedAmount ?: 0.0,
                total?.currency ?: "EUR",
                selectedMethod.value,
                {
                    // The hide animation finishes before the flags flip, so the claim sheet slides
                    // away before the picker opens. invokeOnCompletion also runs if the launch is
                    // cancelled.
                    scope.launch { claimSheetState.hide() }.invokeOnCompletion {
                        updateFlag(showClaimSheet, false)
                        updateFlag(showMethodPicker, true)
                    }
                },
                { updateFlag(showClaimSheet, false) },
                {
                    // A claim is sent only when a method is selected. The sheet closes either way.
                    selectedMethod.value?.let { vm.claimReferralReward(it) }
                    updateFlag(showClaimSheet, false)
                }
            )
        }
        if (showMethodPicker.value) {
            RefundMethodPicker(
                methodSheetState,
                refundMethods,
                {
                    // Dismissing the picker goes back to the claim sheet with the earlier
                    // selection unchanged.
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
 * Writes the flag. A Compose MutableState write triggers recomposition of readers such as the
 * sheet conditions above.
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
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val data = URLEncoder.encode(
        moshi.adapter<Referral>().toJson(referral),
        "utf-8"
    ).toString()
    // launchSingleTop stops a repeated tap from stacking a second copy when the same route is
    // already on top.
    navController.navigate("referralDetails/{referral}".replace("{referral}", data, false)) {
        launchSingleTop = true
    }
}
