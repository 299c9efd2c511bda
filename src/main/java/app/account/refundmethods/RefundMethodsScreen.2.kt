package app.account.refundmethods

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.RefundMethodData
import bankcodes.BankCodeViewModel
import app.common.dialogs.CustomCupertinoDialog
import app.common.errors.ErrorDialogHandler
import app.navigation.ObserveNavigationResult
import app.network.errors.ErrorKeys
import app.profile.ProfileViewModel
import app.theme.ConfirmButtonColor
import app.theme.DismissButtonColor
import java.net.URLEncoder

/**
 * Form for adding a refund method. The save action lives in the top bar, which receives most of
 * the form state declared here.
 */
@Composable
fun RefundMethodsScreen(
    navController: NavController,
    viewModel: ProfileViewModel,
    bankCodeviewModel: BankCodeViewModel,
    topAppBarStateListener: TopAppBarStateListener,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // These fields use rememberSaveable, so typed values survive configuration changes and state
    // restoration.
    val bankName = rememberSaveable { mutableStateOf("") }
    val accountName = rememberSaveable { mutableStateOf("") }
    val bankAccountNumber = rememberSaveable { mutableStateOf("") }
    val bankCode = rememberSaveable { mutableStateOf("") }
    val countryCode = rememberSaveable { mutableStateOf("") }
    val isGetBankCodeLoading = rememberSaveable { mutableStateOf(false) }
    // Currencies offered for the selected country; replaced when a country is picked.
    var currencies = arrayOf("GBP", "EUR")
    val errorTitle = rememberSaveable { mutableStateOf("") }
    val errorMessage = rememberSaveable { mutableStateOf("") }
    val isRefundMethodsEmpty = viewModel.refundMethods.isEmpty()
    // True when no method exists yet, so the first saved method is the default. The initial value
    // is fixed after the first composition.
    val isDefaultMethod = rememberSaveable { mutableStateOf(isRefundMethodsEmpty) }
    val isMethodSaved = rememberSaveable { mutableStateOf(false) }
    val isPaypalAccountCreated = rememberSaveable { mutableStateOf(false) }
    val countries = rememberSaveable { bankCodeviewModel.getCountries(context) }
    val countryCodes = rememberSaveable { arrayOf<String>() }
    val isSaveButtonEnabled = rememberSaveable { mutableStateOf(false) }
    val showConfirmDialog = rememberSaveable { mutableStateOf(false) }
    val showErrorDialog = rememberSaveable { mutableStateOf(false) }
    val isProgressShowing = viewModel.isProgressShowing.collectAsState()
    // Plain remember, so these entries last only across recompositions. LinkedHashMap keeps fields
    // in insertion order.
    val inputFields = remember { mutableStateOf(LinkedHashMap<String, String>()) }
    val topAppBarState = TopAppBarState(
        title = stringResource(id = R.string.add_refund_method),
        barContent = {
            RefundMethodsTopAppBar(
                isProgressShowing, bankCodeviewModel, isPaypalAccountCreated, isSaveButtonEnabled, context,
                showErrorDialog, viewModel, isDefaultMethod, showConfirmDialog, bankName, accountName, bankCode,
                isGetBankCodeLoading, countryCode, inputFields, errorTitle, errorMessage
            )
        },
        barAction = NavContentLambda(navController, 0)
    )
    // Read as a one-shot signal below: once true, the screen navigates to the method list.
    val createPaypalAccountLoading = viewModel.promoCodesLoading


    // Re-sends the bar state only when the listener instance changes, not on every recomposition.
    LaunchedEffect(topAppBarStateListener) {
        topAppBarStateListener.onStateChanged(topAppBarState)
    }

    ErrorDialogHandler(
        viewModel.errorKey,
        viewModel.errorCode,
        navController,
        ErrorKeys.Companion::getTitleForKey,
        ErrorKeys.Companion::getMessageForKey,
        { viewModel.clearError() }
    )

    if (showConfirmDialog.value) {
        val infoText = if (isPaypalAccountCreated.value) {
            stringResource(id = R.string.confirm_refund_method_info_selected)
        } else {
            stringResource(id = R.string.confirm_refund_method_info)
        }
        val noteText = if (isPaypalAccountCreated.value) {
            stringResource(id = R.string.confirm_refund_method_note_selected)
        } else {
            stringResource(id = R.string.confirm_refund_method_note)
        }
        CustomCupertinoDialog(
            title = stringResource(id = R.string.confirm_refund_method),
            message = "$infoText\n\n$noteText",
            confirmText = stringResource(id = R.string.confirm),
            dismissText = stringResource(id = R.string.cancel),
            confirmButtonColors = ButtonDefaults.textButtonColors(
                containerColor = Color.Transparent,
                contentColor = ConfirmButtonColor
            ),
            dismissButtonColors = ButtonDefaults.textButtonColors(
                containerColor = Color.Transparent,
                contentColor = DismissButtonColor
            ),
            onDismissRequest = {},
            onConfirm = {
                saveRefundMethod(
                    showConfirmDialog, viewModel, isDefaultMethod, bankName, accountName,
                    isGetBankCodeLoading, bankCode, countryCode, inputFields
                )
            },
            onDismiss = {
                showConfirmDialog.value = false
            }
        )
    }

    if (showErrorDialog.value) {
        CustomCupertinoDialog(
            title = errorTitle.value,
            message = errorMessage.value,
            confirmText = stringResource(id = R.string.okay),
            dismissText = null,
            onDismissRequest = {},
            onConfirm = {
                showErrorDialog.value = false
            },
            onDismiss = {
                showErrorDialog.value = false
            }
        )
    }

    // Cleared first so a recomposition while still true does not navigate a second time.
    if (createPaypalAccountLoading.value) {
        createPaypalAccountLoading.value = false
        val type = Types.newParameterizedType(List::class.java, RefundMethodData::class.java)
        val adapter: JsonAdapter<List<RefundMethodData>> =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(type)
        // The list travels as a route argument. It is URL-encoded because JSON contains braces,
        // quotes and slashes that would break the route; URLEncoder also turns spaces into '+'.
        val refundMethodsJson = adapter.lenient().toJson(viewModel.refundMethods)
        navController.navigate(
            "refundMethods/{refundMethods}".replace(
                "{refundMethods}",
                URLEncoder.encode(refundMethodsJson, "utf-8").toString()
            )
        ) {
            // Avoids stacking a second copy of the list screen when it is already on top.
            launchSingleTop = true
        }
    }

    // Result from the country picker. The returned array replaces the currencies offered, and the
    // callback may also update the form fields.
    ObserveNavigationResult(navController, "selectedCountryCode") { selectedCode ->
        currencies = onCountryCodeSelected(
            selectedCode, isPaypalAccountCreated, countries, isSaveButtonEnabled, countryCodes,
            currencies, accountName, bankAccountNumber, countryCode
        )
    }

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        RefundMethodsContent(
            isDefaultMethod, isSaveButtonEnabled, accountName, context, bankAccountNumber, navController,
            bankName, bankCode, bankCodeviewModel, isGetBankCodeLoading, isMethodSaved, countryCode,
            currencies, inputFields
        )
    }
}
