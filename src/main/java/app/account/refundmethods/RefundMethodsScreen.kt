/*
 * Renders two refund-method entry screens, a PayPal form and a bank-account form. Each screen
 * publishes its top bar through a callback and saves through ProfileViewModel coroutines. Inputs
 * live in rememberSaveable states that the helper composables read and write, so those states are
 * the only link between the fields, the save buttons and the dialogs. View-model errors surface in
 * ErrorDialog, while local flags open the confirm and info dialogs. After a save the view model
 * raises a flag. The screen consumes that flag once by serializing the refund methods to JSON and
 * navigating to the refundMethods route with them.
 */
package app.account.refundmethods

import android.util.Log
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
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.RefundMethodData
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.dialog.ConfirmDialog
import app.errors.ErrorDialog
import app.errors.PaymentMethodErrorCode
import app.profile.ProfileViewModel
import app.profile.addPayPalCoroutine
import app.profile.deleteRefundMethod
import app.theme.ConfirmButtonColor as DialogConfirmTextColor
import app.theme.DismissButtonColor as DialogCancelTextColor
import com.meltenor.meltenor.screens.common.components.TextInputField
import com.meltenor.meltenor.screens.common.components.renderBooleanToggleLabel
import kotlinx.coroutines.launch
import java.net.URLEncoder
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.ImeAction
import app.camera2.observeSavedStateValue
import app.profile.addBankCoroutine
import app.utils.Sanitizer
import bankcodes.BankCodeScreen
import bankcodes.BankCodeViewModel
import bankfield.BankField
import com.squareup.moshi.JsonAdapter
import kotlin.jvm.internal.Ref
import app.theme.ConfirmButtonColor
import app.theme.DismissButtonColor

/**
 * PayPal variant. The top bar's save button reads the same handle and default states that the form
 * edits, so typing enables saving with no extra wiring. errorTitle holds the typed handle, and the
 * delete confirmation also reads it as the ID to delete.
 */
@Composable
fun RefundMethodsScreen(
    navController: (TopAppBarState) -> Unit,
    viewModel: ProfileViewModel,
    modifier: Modifier = Modifier,
    bankNavController: NavController
) {

    //region Val

    // Fields
    val errorTitle = rememberSaveable { mutableStateOf("") }
    val errorMessage = rememberSaveable { mutableStateOf("") }
    val stateCode = rememberSaveable { mutableStateOf("") }

    // Local state
    val showAlipayInfoDialog = remember { mutableStateOf(false) }
    val showWeChatInfoDialog = remember { mutableStateOf(false) }
    val showPaypalInfoDialog = remember { mutableStateOf(false) }
    val localViewModel: ProfileViewModel = viewModel
    // The set-as-default box starts checked only when the user has no refund methods yet.
    // rememberSaveable keeps this first value, so later list changes don't tick it again.
    val refundMethodsEmpty = localViewModel.getRefundMethods().isNullOrEmpty()
    val showList = rememberSaveable { mutableStateOf(refundMethodsEmpty) }
    // caSurveyLoading is collected as State so the save button recomposes and disables itself
    // while a request runs.
    val isLoading = localViewModel.caSurveyLoading.collectAsState()
    val showDeleteRefundMethodDialog = rememberSaveable { mutableStateOf(false) }

    //endregion

    //region Top App Bar

    val topAppBarState = TopAppBarState(
        stringResource(R.string.refund_methods),
        {
            // The actions lambda is stored in TopAppBarState and composed by the host, so it sees
            // the live states passed here.
            RefundMethodsTopBarActions(
                errorTitle,
                showList,
                isLoading,
                localViewModel
            )
        },
        NavContentLambda(bankNavController, 1)
    )
    // Keyed on the callback, this effect sends the top bar once per callback instance.
    // TopAppBarState objects rebuilt by later recompositions are not sent unless the callback
    // itself changes.
    LaunchedEffect(navController) {
        navController.invoke(topAppBarState)
    }

    //endregion

    val context = LocalContext.current
    // statusCode and errorMessage are read through .value inside the ErrorDialog call, so a change
    // in either recomposes it. clearErrors is handed over as its callback.
    val error = viewModel.statusCode
    val errorMsg = viewModel.errorMessage
    ErrorDialog(
        errorMsg.value,
        error.value,
        bankNavController,
        PaymentMethodErrorCode::titleResIdOf,
        PaymentMethodErrorCode::messageResIdOf,
        { localViewModel.clearErrors() }
    )

    // Info dialogs
    if (showAlipayInfoDialog.value) {
        // Each info dialog offers only OK, since dismissText is null. Confirming clears its own
        // flag, and onDismissRequest does nothing, so OK is the only path shown that closes it.
        ConfirmDialog(
            onDismissRequest = {},
            onConfirm = { showAlipayInfoDialog.value = false },
            onDismiss = {},
            title = stringResource(R.string.alipay),
            message = stringResource(R.string.alipay_info),
            confirmText = context.getString(R.string.ok),
            dismissText = null
        )
    }
    if (showPaypalInfoDialog.value) {
        ConfirmDialog(
            onDismissRequest = {},
            onConfirm = { showPaypalInfoDialog.value = false },
            onDismiss = {},
            title = stringResource(R.string.paypal),
            message = stringResource(R.string.paypal_info),
            confirmText = context.getString(R.string.ok),
            dismissText = null
        )
    }
    if (showWeChatInfoDialog.value) {
        ConfirmDialog(
            onDismissRequest = {},
            onConfirm = { showWeChatInfoDialog.value = false },
            onDismiss = {},
            title = stringResource(R.string.wechat),
            message = stringResource(R.string.wechat_info),
            confirmText = context.getString(R.string.ok),
            dismissText = null
        )
    }
    // Delete confirmation. Both buttons clear the flag first, so the dialog closes even when the
    // ID is empty and only a log entry results.
    if (showDeleteRefundMethodDialog.value) {
        ConfirmDialog(
            onDismissRequest = {},
            title = stringResource(R.string.delete_refund_method),
            message = "${stringResource(R.string.refund_data_delete_info_part_1)}\n\n${stringResource(R.string.refund_data_delete_info_part_2)}",
            confirmText = stringResource(R.string.delete),
            dismissText = stringResource(R.string.cancel),
            confirmButtonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = DialogConfirmTextColor),
            dismissButtonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = DialogCancelTextColor),
            onConfirm = {
                showDeleteRefundMethodDialog.value = false
                val refundMethodIdToDelete = errorTitle.value
                when {
                    // An empty value stands for nothing to delete; for example, a blank handle
                    // logs the error and launches nothing.
                    refundMethodIdToDelete.isNotEmpty() -> {
                        localViewModel.viewModelScope.launch { localViewModel.deleteRefundMethod(refundMethodIdToDelete) }
                    }
                    else -> Log.e("Delete Refund", "Refund method ID to delete is missing")
                }
            },
            onDismiss = { showDeleteRefundMethodDialog.value = false }
        )
    }

    // Once flagged, pass the refund methods as JSON to the refund methods route
    if (localViewModel.profileUpdating.value) {
        // Resetting the flag first makes the navigation one-shot: the write causes another
        // recomposition, which then skips this block.
        localViewModel.profileUpdating.value = false
        // Moshi needs the full List<RefundMethodData> type to choose the element adapter;
        // KotlinJsonAdapterFactory handles Kotlin classes by reflection.
        val refundMetTyp = Types.newParameterizedType(List::class.java, RefundMethodData::class.java)
        val adapter = Moshi.Builder().also {
            it.add(KotlinJsonAdapterFactory())
        }.build().adapter<List<RefundMethodData>>(refundMetTyp).lenient()
        val methodsJson = adapter.toJson(localViewModel.getRefundMethods())
        // URLEncoder uses form encoding, so '/', '?' and '&' in the JSON become percent escapes
        // and spaces become '+'. This keeps the whole list inside one route segment.
        val encodedData = URLEncoder.encode(methodsJson, "utf-8")
        // The placeholder is replaced as plain, case-sensitive text, giving refundMethods/<encoded
        // JSON> as the route.
        bankNavController.navigate("refundMethods/{refundMethods}".replace("{refundMethods}", encodedData, false)){
            // The new screen slides up on enter and down on pop exit; exit and popEnter are set to
            // 0.
            anim {
                enter = R.anim.slide_up
                exit = 0
                popEnter = 0
                popExit = R.anim.slide_down
            }
            // launchSingleTop prevents a second copy of the destination when it is already on top.
            launchSingleTop = true
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // The form and the top-bar save button share errorTitle and showList, so edits here change
        // what the save sends.
        PayPalRefundForm(
            handle = errorTitle,
            isDefault = showList
        )
    }

}

/** The PayPal form's save button: sends the typed handle and the "set as default" choice. */
@Composable
private fun RefundMethodsTopBarActions(
    handle: MutableState<String>,
    isDefault: MutableState<Boolean>,
    isLoading: State<Boolean>,
    viewModel: ProfileViewModel
) {
    TextButton(
        onClick = {
            val value = handle.value.trim()
            val default = isDefault.value.toString()
            viewModel.viewModelScope.launch { addPayPalCoroutine(viewModel, value, default) }
        },
        enabled = !isLoading.value && handle.value.isNotBlank()
    ) { Text(stringResource(R.string.save_refund_method)) }
}

/** The PayPal form: the PayPal account (e-mail) and the "set as default" checkbox. */
@Composable
private fun PayPalRefundForm(handle: MutableState<String>, isDefault: MutableState<Boolean>) {
    Column(Modifier.padding(horizontal = 24.dp, vertical = 40.dp)) {
        // The Email keyboard type only changes the on-screen keyboard; no validation happens here
        // beyond the save button's blank check.
        TextInputField.Content(
            value = handle.value,
            label = stringResource(R.string.paypal),
            onValueChange = { handle.value = it },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )
        renderBooleanToggleLabel(isDefault, stringResource(R.string.refund_method_set_as_default), Modifier.padding(top = 12.dp))
    }
}

/**
 * Bank variant. Fields live in rememberSaveable states, and BankDetailsSectionContent receives
 * them to build the top-bar actions. A country chosen on the countries/payment picker comes back
 * through the saved-state key selectedCountryCode. Confirming the dialog saves through
 * addBankCoroutine.
 */
@Composable
fun RefundMethodsScreen(
    navController: NavController,
    viewModel: ProfileViewModel,
    bankCodeviewModel: BankCodeViewModel,
    topAppBarStateListener: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val bankName = rememberSaveable { mutableStateOf("") }
    val accountName = rememberSaveable { mutableStateOf("") }
    val bankAccountNumber = rememberSaveable { mutableStateOf("") }
    val bankCode = rememberSaveable { mutableStateOf("") }
    val countryCode = rememberSaveable { mutableStateOf("") }
    val isGetBankCodeLoading = rememberSaveable { mutableStateOf("") }
    // Currencies offered for the selected country; replaced when a country is picked.
    var currencies by rememberSaveable { mutableStateOf(arrayOf("GBP", "EUR")) }
    val errorTitle = rememberSaveable { mutableStateOf("") }
    val errorMessage = rememberSaveable { mutableStateOf("") }
    val isRefundMethodsEmpty = viewModel.getRefundMethods().isNullOrEmpty()
    // Same first-method rule as the PayPal form: default starts checked only when no methods are
    // saved.
    val isDefaultMethod = rememberSaveable { mutableStateOf(isRefundMethodsEmpty) }
    val isMethodSaved = rememberSaveable { mutableStateOf(false) }
    val isPaypalAccountCreated = rememberSaveable { mutableStateOf(false) }
    // The country list is computed in the first composition and then kept by rememberSaveable
    // instead of being recomputed.
    val countries = rememberSaveable { bankCodeviewModel.getCountries(context) }
    // Passed on to onCountryCodeSelected, which hands it to CountrySelectedHandler as
    // currencyCountries.
    val countryCodes = rememberSaveable { ExcludedCountryCodes.instance() }
    val isSaveButtonEnabled = rememberSaveable { mutableStateOf(false) }
    val showConfirmDialog = rememberSaveable { mutableStateOf(false) }
    val showErrorDialog = rememberSaveable { mutableStateOf(false) }
    val isProgressShowing = viewModel.caSurveyLoading.collectAsState()
    // A LinkedHashMap keeps bank-code fields in insertion order. Each edit replaces the map rather
    // than mutating it, so Compose sees the change. Plain remember means this map, unlike the
    // other fields, is not restored after recreation.
    val inputFields = remember { mutableStateOf<Map<BankField, String>>(LinkedHashMap()) }
    val topAppBarState = TopAppBarState(
        title = stringResource(id = R.string.add_refund_method),
        actions = {
            BankDetailsSectionContent(
                isProgressShowing, bankCodeviewModel, isPaypalAccountCreated, isSaveButtonEnabled, context,
                showErrorDialog, viewModel, isDefaultMethod, showConfirmDialog, bankName, accountName, bankCode,
                isGetBankCodeLoading, countryCode, inputFields, errorTitle, errorMessage
            )(this)
        },
        navigationIcon = NavContentLambda(navController, 0)
    )
    // Read as a one-shot signal below: once true, the screen navigates to the method list. addBankCoroutine
    // reports success through profileUpdated.
    val createPaypalAccountLoading = viewModel.profileUpdated


    // Sent once per listener instance, as in the PayPal screen.
    LaunchedEffect(topAppBarStateListener) {
        topAppBarStateListener(topAppBarState)
    }

    // The getters are read on each composition; ErrorDialog maps the status through
    // PaymentMethodErrorCode to get its title and message resources.
    ErrorDialog(
        viewModel.getErrorMessage(),
        viewModel.getStatusCode(),
        navController,
        PaymentMethodErrorCode::titleResIdOf,
        PaymentMethodErrorCode::messageResIdOf,
        { viewModel.clearErrors() }
    )

    // The text variants depend on isPaypalAccountCreated, which CountrySelectedHandler receives as
    // isDomestic when a country is picked.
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
        // Confirm hands every form state to saveRefundMethod, which closes this dialog itself;
        // cancel only clears the flag.
        ConfirmDialog(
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

    // General message dialog filled from errorTitle and errorMessage. Those states are also passed
    // to BankDetailsSectionContent. OK and dismiss both clear the flag.
    if (showErrorDialog.value) {
        ConfirmDialog(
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

    if (createPaypalAccountLoading.value) {
        // Consuming the flag before navigating keeps a later recomposition from navigating a
        // second time.
        createPaypalAccountLoading.value = false
        val type = Types.newParameterizedType(List::class.java, RefundMethodData::class.java)
        val adapter: JsonAdapter<List<RefundMethodData>> =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(type)
        // Same serialization as the PayPal screen: the full List type, a reflective Kotlin adapter
        // and lenient writing, followed by form URL encoding.
        val refundMethodsJson = adapter.lenient().toJson(viewModel.getRefundMethods())
        // Unlike the PayPal screen, this navigation sets no custom animation.
        navController.navigate(
            "refundMethods/{refundMethods}".replace(
                "{refundMethods}",
                URLEncoder.encode(refundMethodsJson, "utf-8").toString()
            )
        ) {
            launchSingleTop = true
        }
    }

    // Receives the code that the countries/payment picker stores under selectedCountryCode.
    // Assigning the returned array to currencies recomposes the currency dropdown.
    observeSavedStateValue<String>(navController, "selectedCountryCode") { selectedCode ->
        currencies = onCountryCodeSelected(
            selectedCode, isPaypalAccountCreated, countries, isSaveButtonEnabled, countryCodes,
            currencies, accountName, bankAccountNumber, countryCode
        )
    }

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // Arguments bind by position, so the caller's states take these roles: isSaveButtonEnabled
        // is needsCurrency, accountName holds the country code, bankAccountNumber the country
        // name, bankName the holder, bankCode the account number, isGetBankCodeLoading the BIC and
        // countryCode the currency. onCountryCodeSelected and saveRefundMethod use the same
        // mapping, so the three calls must be reordered together.
        RefundMethodsContent(
            isDefaultMethod, isSaveButtonEnabled, accountName, context, bankAccountNumber, navController,
            bankName, bankCode, bankCodeviewModel, isGetBankCodeLoading, isMethodSaved, countryCode,
            currencies, inputFields
        )
    }
}

/** Confirmed: closes the dialog and saves the account through PUT me/refund-methods/bank, each field in its place. */
private fun saveRefundMethod(
    showConfirmDialog: MutableState<Boolean>,
    viewModel: ProfileViewModel,
    isDefaultMethod: MutableState<Boolean>,
    holderName: MutableState<String>,
    country: MutableState<String>,
    bicSwift: MutableState<String>,
    accountNumber: MutableState<String>,
    currency: MutableState<String>,
    bankFields: MutableState<Map<BankField, String>>
) {
    // Closing first removes the dialog on the next recomposition while the request is launched.
    showConfirmDialog.value = false
    // viewModelScope lets the save continue after the dialog leaves composition. State values are
    // read when the coroutine body runs. isDefault becomes "true" or "false", and every bank-code
    // value passes through Sanitizer.sanitize while its key stays the same.
    viewModel.viewModelScope.launch {
        addBankCoroutine(
            viewModel, holderName.value, country.value, bicSwift.value, accountNumber.value, currency.value,
            isDefaultMethod.value.toString(), bankFields.value.mapValues { Sanitizer.sanitize(it.value) }
        )
    }
}

/** A country came back from the picker: CountrySelectedHandler sets the form; returns the currencies it allows. */
private fun onCountryCodeSelected(
    code: String,
    isDomestic: MutableState<Boolean>,
    countries: List<String>,
    needsCurrency: MutableState<Boolean>,
    currencyCountries: Array<String>,
    currencies: Array<String>,
    country: MutableState<String>,
    countryName: MutableState<String>,
    currency: MutableState<String>
): Array<String> {
    // Ref.ObjectRef is a mutable box that the handler can write a new currency list into; it
    // starts out holding the current list.
    val result = Ref.ObjectRef<Array<String>?>().apply { element = currencies }
    CountrySelectedHandler(isDomestic, countries, needsCurrency, currencyCountries, result, country, countryName, currency)(code)
    // If the handler leaves null, the previous currencies are kept; otherwise its array replaces
    // them. For example, writing ["EUR"] narrows the dropdown to EUR.
    return result.element ?: currencies
}

/** The bank form: country (opens the picker), holder, account number, BIC, currency, the country's bank codes, default. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RefundMethodsContent(
    isDefaultMethod: MutableState<Boolean>,
    needsCurrency: MutableState<Boolean>,
    country: MutableState<String>,
    context: Context,
    countryName: MutableState<String>,
    navController: NavController,
    holderName: MutableState<String>,
    accountNumber: MutableState<String>,
    bankCodeViewModel: BankCodeViewModel,
    bicSwift: MutableState<String>,
    isMethodSaved: MutableState<Boolean>,
    currency: MutableState<String>,
    currencies: Array<String>,
    bankFields: MutableState<Map<BankField, String>>
) {
    // The currency item exists only while needsCurrency is true, so its expanded state is dropped
    // whenever the item disappears.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            Box {
                TextInputField.Content(
                    value = countryName.value, label = stringResource(R.string.bank_field_country), onValueChange = {},
                    modifier = Modifier.fillMaxWidth(), readOnly = true, trailingIcon = arrowIcon
                )
                // The field is read-only. This overlay fills it and takes the tap, opening the
                // picker whose answer arrives through selectedCountryCode.
                Box(Modifier.matchParentSize().clickable { navController.navigate("countries/payment") })
            }
        }
        item { BankTextField(holderName, R.string.bank_field_holder, KeyboardType.Text) }
        // The account number and the BIC use the ASCII keyboard; the holder name uses plain text.
        item { BankTextField(accountNumber, R.string.bank_field_number, KeyboardType.Ascii) }
        item { BankTextField(bicSwift, R.string.bank_field_bic, KeyboardType.Ascii) }
        if (needsCurrency.value) {
            item {
                val expanded = remember { mutableStateOf(false) }
                // The anchor field is read-only, so the currency can only come from a menu pick,
                // which also closes the menu.
                ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
                    TextInputField.Content(
                        value = currency.value, label = stringResource(R.string.bank_account_currency_hint), onValueChange = {},
                        modifier = Modifier.menuAnchor().fillMaxWidth(), readOnly = true, trailingIcon = arrowIcon
                    )
                    ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                        currencies.forEach {
                            DropdownMenuItem(text = { Text(it) }, onClick = { currency.value = it; expanded.value = false })
                        }
                    }
                }
            }
        }
        item {
            // BankCodeScreen gets the country and account number and reports each edit as (field,
            // value). Adding the pair builds a new map that replaces an existing key in place or
            // appends a new key at the end.
            BankCodeScreen(
                bankCodeViewModel, country.value, accountNumber.value, context, bankFields.value, Modifier.fillMaxWidth()
            ) { field, value -> bankFields.value = bankFields.value + (field to value) }
        }
        item {
            renderBooleanToggleLabel(isDefaultMethod, stringResource(R.string.refund_method_set_as_default), Modifier.padding(top = 12.dp))
        }
    }
}

/**
 * Shared single-line field: it writes every keystroke to its state and shows Next as the keyboard
 * action.
 */
@Composable
private fun BankTextField(state: MutableState<String>, label: Int, keyboardType: KeyboardType) {
    TextInputField.Content(
        value = state.value, label = stringResource(label), onValueChange = { state.value = it },
        modifier = Modifier.fillMaxWidth(), keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next)
    )
}
