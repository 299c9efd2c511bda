/*
 * Renders the travel documents still missing from the profile and starts capture for the one the
 * user taps. TravelDocumentsRequiredScreen reads the missing types from ProfileViewModel as a list
 * of groups, one per address, and hands each shown group to DocList, which adds an optional
 * heading and one DocListItem card per type. A card click either launches the in-app SDK through
 * SumsubViewModel, starts web KYC through ProfileViewModel, or, for residence proof, navigates to
 * a type picker. When the SDK reports completion, DocListItem refetches the profile, strips the
 * finished type from the missing groups and pops back to the account screen once none remain.
 */
package app.travel

import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.dialog.ConfirmDialog
import app.errors.KycErrorCode
import app.errors.ProfileErrorCode
import app.intercom.ui.ChatButton
import app.profile.ProfileViewModel
import app.sumsub.viewmodel.SumsubViewModel
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.errors.ErrorDialog
import app.theme.ThemeColorTokens
import app.ui.processing.showInfoCard
import countries.CountrySelector
import app.utils.PreferencesHolder
import java.io.File

/**
 * Turns one document type key into an info card with a title, description and click action, and
 * also hosts the error dialogs and completion handling for that card; each card keeps its own
 * remembered selection, so several cards on screen each watch the same SDK completion flag.
 */
@Composable
fun DocListItem(
    docType: String,
    navController: NavController,
    countrySelector: CountrySelector,
    sumsubViewModel: SumsubViewModel,
    profileViewModel: ProfileViewModel
) {
    val context = LocalContext.current
    // Collected as state so that a change in the SDK completion flag recomposes the card and
    // restarts the LaunchedEffect keyed on it.
    val sdkCompleted by sumsubViewModel.sdkCompleted.collectAsState()
    val fontFamilyResolver = LocalFontFamilyResolver.current

    // The type the user tapped on this card, kept across recompositions; it stays null until a
    // click and is the value the completion effect removes from the missing list.
    var selectedDocType by remember { mutableStateOf<String?>(null) }
    // The flag is read on every recomposition and picks web KYC over the in-app flow.
    val forceWebKyc = PreferencesHolder.preferences.getBoolean("forceWebKYC", false)

    // Profile errors are shown with titles and messages looked up by key in ProfileErrorCode.
    ErrorDialog(
        errorMessage = profileViewModel.getErrorMessage(),
        errorCode = profileViewModel.getStatusCode(),
        navController = navController,
        getTitleRes = ProfileErrorCode.LOOKUP::getTitleForKey,
        getMessageRes = ProfileErrorCode.LOOKUP::getMessageForKey,
        onDismiss = { profileViewModel.clearErrors() }
    )

    // KYC errors come from the SDK view model's own state fields, and dismissing resets both the
    // message and the code on that view model.
    ErrorDialog(
        errorMessage = sumsubViewModel.errorMessage.value,
        errorCode = sumsubViewModel.errorCode.value,
        navController = navController,
        getTitleRes = KycErrorCode.LOOKUP::getTitleForKey,
        getMessageRes = KycErrorCode.LOOKUP::getMessageForKey,
        onDismiss = {
            sumsubViewModel.errorMessage.value = null
            sumsubViewModel.errorCode.value = -999
        }
    )

    // Delegates to the view model's state, so the assignment below writes back into
    // ProfileViewModel rather than into a local copy.
    var incompleteDetails by profileViewModel.webKycIdentifier

    // A pending web KYC link is opened in a custom tab once and then cleared
    if(incompleteDetails != null) {
        // Only an identifier with a url is opened and then cleared, which stops the tab from
        // reopening on the next recomposition; an identifier without a url stays set and is
        // checked again each time.
        if(incompleteDetails!!.url != null) {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(context, Uri.parse(incompleteDetails!!.url!!))

            incompleteDetails = null
        }
    }

    // Keyed on the completion flag, so it reruns every time the flag changes; only a true value
    // does any work.
    LaunchedEffect(sdkCompleted) {
        if (sdkCompleted == true) {
            profileViewModel.fetchProfile()

            // Only the card that started the capture has a selected type, so only that card edits
            // the profile; for example, missing [[passport, id_card], [residence_permit]] with
            // passport selected becomes [[id_card], [residence_permit]], and [[residence_permit]]
            // with residence_permit selected becomes an empty list once empty groups are dropped.
            if (selectedDocType != null) {
                // Reads the profile data right after the fetch call and edits that returned
                // object's missing list by assigning a new filtered list to it.
                val data = profileViewModel.getProfileData()
                data?.travelDocumentsMissing?.let {
                    if (it.any { list -> list.contains(selectedDocType) }) {
                        val modifiedTravelDocs = it.map { list ->
                            list.filter { it != selectedDocType }
                        }.filter { it.isNotEmpty() }
                        data.travelDocumentsMissing = modifiedTravelDocs

                        // With no groups left, the user goes back to the account destination,
                        // which stays on the stack because inclusive is false.
                        if (data.travelDocumentsMissing.isEmpty()) {
                            navController.popBackStack("account", false)
                        }
                    }
                }
                // Resets the finished flag and forgets the selection so that a later completion
                // does not strip the same type again.
                sumsubViewModel.mutableFinished.value = false
                selectedDocType = null
            }
        }
    }

    val title: String
    val description: String
    val onClick: () -> Unit
    // Maps the profile's type key to strings and an action; the residence permit keys for several
    // countries all submit the single type residence_permit, and only the ch key gets its own
    // strings.
    when (docType) {
        "id_card" -> {
            title = stringResource(R.string.id_card_title)
            description = stringResource(R.string.id_card_desc)
            onClick = {
                selectedDocType = "id_card"
                if (!forceWebKyc) {
                    sumsubViewModel.launchSumsub(context, fontFamilyResolver, selectedDocType)
                } else {
                    profileViewModel.startWebKyc(selectedDocType)
                }
            }
        }
        "passport" -> {
            title = stringResource(R.string.passport_title)
            description = stringResource(R.string.passport_desc)
            onClick = {
                selectedDocType = "passport"
                if (!forceWebKyc) {
                    sumsubViewModel.launchSumsub(context, fontFamilyResolver, selectedDocType)
                } else {
                    profileViewModel.startWebKyc(selectedDocType)
                }
            }
        }
        "residence_proof" -> {
            title = stringResource(R.string.residence_proof_title)
            description = stringResource(R.string.residence_proof_desc)
            // Residence proof never sets selectedDocType, so the completion effect never strips it
            // here; the click also resets the country choice and sends the user to the
            // travelDocumentsType screen.
            onClick = {
                // Previously stored document images are removed before a new document type is chosen
                val documentsDir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                if (!documentsDir.exists()) {
                    documentsDir.mkdirs()
                }
                if (!File(documentsDir.toURI()).deleteRecursively()) {
                    Log.e("Clear Cache", "Couldn't clear cache")
                }
                countrySelector.clearSelection()
                navController.navigate("travelDocumentsType")
            }
        }
        "residence_permit_ch" -> {
            title = stringResource(R.string.residence_permit_title_ch)
            description = stringResource(R.string.residence_permit_desc_ch)
            onClick = {
                selectedDocType = "residence_permit"
                if (!forceWebKyc) {
                    sumsubViewModel.launchSumsub(context, fontFamilyResolver, selectedDocType)
                } else {
                    profileViewModel.startWebKyc(selectedDocType)
                }
            }
        }
        "residence_permit_li", "residence_permit_no", "residence_permit_is" -> {
            title = stringResource(R.string.residence_permit_title)
            description = stringResource(R.string.residence_permit_desc)
            onClick = {
                selectedDocType = "residence_permit"
                if (!forceWebKyc) {
                    sumsubViewModel.launchSumsub(context, fontFamilyResolver, selectedDocType)
                } else {
                    profileViewModel.startWebKyc(selectedDocType)
                }
            }
        }
        else -> {
            title = ""
            onClick = NoOpAction
            description = ""
        }
    }

    showInfoCard(title, description, onClick)
}

/**
 * Builds the travel documents screen: it sets the top bar, may prompt the user to go to the
 * account screen, and lays out the missing document groups in a lazy list.
 */
@Composable
fun TravelDocumentsRequiredScreen(
    navController: NavController,
    countrySelector: CountrySelector,
    profileViewModel: ProfileViewModel,
    sumsubViewModel: SumsubViewModel,
    modifier: Modifier = Modifier, callbacks: (TopAppBarState) -> Unit) {
    val screenTitle = stringResource(R.string.travel_documents)
    val context = LocalContext.current

    var showIncompleteDialog by remember {
        mutableStateOf(false)
    }

    // Reports the top bar to the host, and reports it again whenever a different callbacks
    // instance is passed; the navigation icon is a chat button given PopBackAction as its action.
    LaunchedEffect(callbacks) {
        callbacks(
            TopAppBarState(
                title = screenTitle,
                navigationIcon = { ChatButton(PopBackAction(navController)) }
            )
        )
    }

    // Runs once when the screen enters composition and reads profileInfo only at that moment; an
    // incomplete status opens the prompt, and later status changes do not.
    LaunchedEffect(Unit) {
    profileViewModel.profileInfo.value?.let {
    if(it.status == "incomplete") {
        showIncompleteDialog = true
    }
    }
        }

    if (showIncompleteDialog) {
        // Both dismiss actions do nothing, so the dialog closes only through confirm, which hides
        // it and navigates to account with NavigateAccountConfig.
        ConfirmDialog(
            onDismissRequest = EmptyAction,
            onConfirm = {
                showIncompleteDialog = false
                navController.navigate("account", NavigateAccountConfig)
            },
            onDismiss = EmptyAction,
            title = stringResource(R.string.enable_auto_pilot),
            message = stringResource(R.string.enable_auto_pilot_text),
            icon = null,
            confirmText = stringResource(R.string.go_to_account),
        )
    }

    // Each inner list is one group of missing types; a missing profile or field gives an empty
    // list, and the list then shows nothing.
    val docTypesFromProfile =
        profileViewModel.getProfileData()?.travelDocumentsMissing ?: emptyList()
    // Document types held by the view model; in the grouped layout a group is listed only if at
    // least one of these has its type in that group.
    val docType = profileViewModel.travelDocuments.value
    // Headings, the intro text and dividers appear only with two or more groups; with a single
    // group the cards are shown bare.
    val hasMultipleAddresses: Boolean = docTypesFromProfile.size > 1
    val infoText = stringResource(R.string.choose_to_complete_your_profile)

    LazyColumn(
        modifier = Modifier.fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background),
    ) {
        if (hasMultipleAddresses) {
            item {
                Text(infoText, Modifier.padding(horizontal = 24.dp, vertical = 12.dp), color = ThemeColorTokens.textSecondary)
            }
        }

        // Uses the grouped layout only when both lists have entries; otherwise it falls back to
        // showing the last group alone.
        if (docTypesFromProfile.isNotEmpty() && docType?.isNotEmpty() == true) {
            docTypesFromProfile.forEachIndexed { index, docTypes ->
                val resId = when (index) {
                    0 -> R.string.residence_address
                    1 -> R.string.permanent_address
                    2 -> R.string.tax_address
                    else -> null
                }
                if (docType.any { it.type in docTypes }) {
                    val titleRes = if (hasMultipleAddresses) {
                        resId
                    } else {
                        null
                    }
                    DocList(
                        titleRes = titleRes,
                        docTypes = docTypes,
                        navController = navController,
                        countrySelector = countrySelector,
                        sumsubViewModel = sumsubViewModel,
                        profileViewModel = profileViewModel
                    )
                    // A divider follows each shown group except the one at the last index; for
                    // example, with three groups, dividers can appear after groups 0 and 1.
                    if (hasMultipleAddresses)
                        if (index != docTypesFromProfile.size - 1) {
                            item { HorizontalDivider(modifier= Modifier
                                .padding(horizontal = 24.dp, vertical = 12.dp)
                                .background(color = ThemeColorTokens.divider)) }
                        }
                }
            }
        } else if (docTypesFromProfile.isNotEmpty()) {
            // Fallback: only the last group's types are listed, without headings or dividers, even
            // when earlier groups exist.
            docTypesFromProfile[docTypesFromProfile.size - 1].forEach {
                item {
                    DocListItem(
                        docType = it,
                        navController = navController,
                        countrySelector = countrySelector,
                        sumsubViewModel = sumsubViewModel,
                        profileViewModel = profileViewModel
                    )
                }
            }
        }
    }
}

/**
 * One group of missing document types: its title (when given) and a card per type.
 */
fun LazyListScope.DocList(
    titleRes: Int?,
    docTypes: List<String>,
    navController: NavController,
    countrySelector: CountrySelector,
    sumsubViewModel: SumsubViewModel,
    profileViewModel: ProfileViewModel
) {
    // Not a composable itself, so it only adds items to the lazy list; stringResource is therefore
    // called inside the item, where composition is available.
    titleRes?.let {
        item {
            Text(
                stringResource(it),
                Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                color = ThemeColorTokens.textSecondary,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
    // Each type becomes its own lazy item, so each card keeps its own remembered selection.
    docTypes.forEach { type ->
        item {
            DocListItem(type, navController, countrySelector, sumsubViewModel, profileViewModel)
        }
    }
}
