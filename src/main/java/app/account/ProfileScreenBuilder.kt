/*
 * Fills a LazyListScope with the profile screen's rows when invoked. The rows are a name and email
 * header, a contact section badged by verification status, and three rows tagged for missing
 * travel documents, other information and refund methods. After them come a delete-account item,
 * promo codes, referrals, notification settings on newer Android versions, and logout. Tags and
 * routes are worked out inside each item or click handler, so they read the view model's profile
 * data at composition or click time, not when the builder is created. Travel documents and refund
 * methods reach their screens as Moshi-serialized, URL-encoded JSON substituted into the route.
 */
package app.account

import com.meltenor.meltenor.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.checkout.CapitalizedText
import app.checkout.ItemRowWithTagOnBg
import app.checkout.renderIconLabelRow
import app.profile.ProfileViewModel
import app.theme.ThemeColorTokens
import app.verification.VerificationStatus
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.meltenor.meltenor.network.models.me.TravelDocumentData
import user.UserStateViewModel
import java.net.URLEncoder

/**
 * titleState and subtitleState feed the header text, verificationStatus is a raw key looked up in
 * VerificationStatus.map, and logoutHandler is used only by the logout row.
 */
internal class ProfileScreenBuilder(
        private val titleState: MutableState<String>,
        private val subtitleState: MutableState<String>,
        private val verificationStatus: String?,
        private val viewModel: ProfileViewModel,
        private val navigator: NavController,
        private val jsonConverter: Moshi,
        private val logoutHandler: UserStateViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(listBuilder: LazyListScope) {
        listBuilder.item {
            UserHeader(
                    name = titleState.value,
                    email = subtitleState.value,
                    modifier = Modifier.fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background, RectangleShape)
                            .padding(top = 40.dp))
        }

        listBuilder.item {
            // A null status, or one with no entry in VerificationStatus.map, falls to the else
            // branch, so the contact header shows no badge.
            val verificationStatus = verificationStatus?.let { VerificationStatus.map[it] }
            // Each known status maps to a triple of badge text, text colour and background colour;
            // VERIFIED and NOT_VERIFIED share the info colours and differ only in their text.
            val (verificationDescription, verificationText, verificationBackground) =
                    when (verificationStatus) {
                        VerificationStatus.VERIFIED ->
                                Triple(
                                        stringResource(R.string.kak_profile_verified_email),
                                        ThemeColorTokens.infoText,
                                        ThemeColorTokens.infoBackground,
                                )
                        VerificationStatus.NOT_VERIFIED ->
                                Triple(
                                        stringResource(R.string.kak_profile_not_verified_email),
                                        ThemeColorTokens.infoText,
                                        ThemeColorTokens.infoBackground)
                        VerificationStatus.IN_PROGRESS ->
                                Triple(
                                        stringResource(id = R.string.kak_profile_email_in_progress),
                                        ThemeColorTokens.pendingText,
                                        ThemeColorTokens.pendingBackground,
                                )
                        VerificationStatus.DECLINED ->
                                Triple(
                                        stringResource(
                                                id = R.string.kak_profile_email_verification_failed
                                        ),
                                        ThemeColorTokens.alertText,
                                        ThemeColorTokens.alertBackground,
                                )

                        else -> Triple(null, null, null)
                    }

            CapitalizedText(
                    text = stringResource(R.string.kak_profile_contact_section),
                    modifier =
                            Modifier.fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.background, RectangleShape),
                    badge = verificationDescription,
                    backgroundColor = verificationBackground,
                    textColor = verificationText,
            )
        }

        listBuilder.item {
            // This tag appears when either general profile info or travel documents are missing,
            // so an incomplete profile also flags this row; a null profile gives no tag.
            val profileInfoMissed =
                    when {
                        viewModel.getProfileData()?.isProfileInfoMissing() == true ||
                                viewModel.getProfileData()?.areTravelDocumentsMissing() == true ->
                                stringResource(id = R.string.kak_profile_missing_info)
                        else -> null
                    }
            ItemRowWithTagOnBg(
                    imageResId = R.drawable.ic_docs,
                    description = stringResource(R.string.kak_profile_travel_docs),
                    tag = profileInfoMissed,
                    tagBgColor = ThemeColorTokens.alertBackground,
                    tagTextColor = ThemeColorTokens.alertText,
                    onClick = {
                        if (viewModel.getProfileData()?.areTravelDocumentsMissing() == true) {
                            // Missing documents open the required-documents route as written,
                            // without serializing the current list.
                            navigator.navigate("travelDocumentsRequired/{travelDocuments}", TravelDocsRequiredNavigation)
                        } else {
                            // The adapter for List<TravelDocumentData> is built on each click;
                            // lenient() lets the writer emit values such as NaN that strict JSON
                            // rejects.
                            val listType = Types.newParameterizedType(List::class.java, TravelDocumentData::class.java)
                            val listJsonDecoder = jsonConverter.adapter<List<TravelDocumentData>>(listType)
                            val travelDocuments = viewModel.travelDocuments.value
                            // URL-encoding keeps characters such as '/' and '?' in the JSON from
                            // being read as route separators; spaces become '+'.
                            val travelDocumentsJson =
                                    URLEncoder.encode(listJsonDecoder.lenient().toJson(travelDocuments), "utf-8")

                            // The placeholder is replaced case-sensitively; for example an empty
                            // list serializes to [], encodes to %5B%5D and gives the route
                            // travelDocuments/%5B%5D.
                            navigator.navigate(
                                    "travelDocuments/{travelDocuments}".replace(
                                            "{travelDocuments}",
                                            travelDocumentsJson.toString(),
                                            false),
                                    TravelDocsNavigation)
                        }
                    })
        }

        listBuilder.item {
            // Unlike the travel-documents row, this tag depends only on general profile info.
            val profileInfoMissed =
                    when {
                        viewModel.getProfileData()?.isProfileInfoMissing() == true ->
                                stringResource(id = R.string.kak_profile_missing_info)
                        else -> null
                    }
            // On click the verified flag is recomputed from the raw status, so a null or unmapped
            // status passes false; VERIFIED gives the route myProfile/true.
            ItemRowWithTagOnBg(
                    imageResId = R.drawable.ic_profile,
                    description = stringResource(R.string.kak_profile_other_information),
                    tag = profileInfoMissed,
                    tagBgColor = ThemeColorTokens.alertBackground,
                    tagTextColor = ThemeColorTokens.alertText,
                    onClick = {
                        val isVerified: Boolean =
                                verificationStatus?.let { VerificationStatus.map[it] } == VerificationStatus.VERIFIED

                        navigator.navigate(
                                "myProfile/{isVerified}".replace(
                                        "{isVerified}",
                                        isVerified.toString(),
                                        false),
                                MyProfileNavigation)
                    })
        }

        listBuilder.item {
            val refundMethodInfo =
                    when {
                        viewModel.getProfileData()?.isRefundMethodMissing() == true ->
                                stringResource(id = R.string.kak_profile_missing_info)
                        else -> null
                    }
            // Refund methods are read through getRefundMethods at click time and serialized the
            // same way as travel documents, but navigated with MyProfileNavigation's single-top
            // options.
            ItemRowWithTagOnBg(
                    imageResId = R.drawable.ic_refunds,
                    description = stringResource(R.string.kak_profile_refund_methods),
                    tag = refundMethodInfo,
                    tagBgColor = ThemeColorTokens.alertBackground,
                    tagTextColor = ThemeColorTokens.alertText,
                    onClick = {
                        val listType = Types.newParameterizedType(List::class.java, RefundMethodData::class.java)
                        val listJsonDecoder = jsonConverter.adapter<List<RefundMethodData>>(listType)
                        val refundMethodsJson =
                                URLEncoder.encode(listJsonDecoder.lenient().toJson(viewModel.getRefundMethods()), "utf-8")

                        navigator.navigate(
                                "refundMethods/{refundMethods}".replace(
                                        "{refundMethods}",
                                        refundMethodsJson.toString(),
                                        false),
                                MyProfileNavigation)
                    })
        }

        // DeleteAccountItem receives the navigator and handles its own navigation.
        listBuilder.item { DeleteAccountItem(navigator) }

        // These two rows navigate with default options, so repeated taps can push another copy of
        // the route onto the back stack.
        listBuilder.item {
            renderIconLabelRow(
                    iconRes = R.drawable.ic_promo_code,
                    text = stringResource(R.string.kak_profile_promo_codes),
                    onClick = { navigator.navigate("promoCodes") })
        }

        listBuilder.item {
            renderIconLabelRow(
                    iconRes = R.drawable.ic_share_blue,
                    text = stringResource(id = R.string.kak_profile_share_referral),
                    onClick = { navigator.navigate("referrals") })
        }

        // The version check runs once per invoke, so the NotificationSettings row is present only
        // on Android 13 (TIRAMISU) and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            listBuilder.item { NotificationSettings() }
        }

        // Logout pops every entry up to and including the graph's root, then navigates to landing
        // with restoreState off; signOut is called inside the options lambda, so it runs during
        // that navigate call.
        listBuilder.item {
            renderIconLabelRow(
                    iconRes = R.drawable.ic_logout,
                    text = stringResource(id = R.string.kak_profile_log_out),
                    textColor = ThemeColorTokens.infoBackground,
                    onClick = {
                        navigator.popBackStack(navigator.graph.id, inclusive = true)
                        navigator.navigate("landing") {
                            restoreState = false
                            logoutHandler.signOut()
                        }
                    })
        }
    }
}
