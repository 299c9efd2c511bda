/*
 * Checks the bank-account refund form when its save button is pressed and, if every check passes,
 * starts an add-bank request on the profile view model. invoke takes a snapshot of the form, runs
 * the common checks and then the country-specific ones in a fixed order, and stops at the first
 * failure. It writes that failure's localized title and message into titleError and messageError.
 * Those values set isFormValid, which together with isDomesticAccount and currencyCode decides
 * between launching the save coroutine and raising isErrorVisible. Instances keep no state of
 * their own, so one can be built per composition.
 */
package app.account.refundmethods

import android.content.Context
import androidx.compose.runtime.MutableState
import bankfield.BankField
import app.profile.ProfileViewModel
import app.profile.addBankCoroutine
import app.utils.Sanitizer
import bankcodes.BankCodeViewModel
import androidx.lifecycle.viewModelScope
import com.meltenor.meltenor.R
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class BankDetailsValidator(
    private val bankCodeViewModel: BankCodeViewModel,
    private val isDomesticAccount: MutableState<Boolean>,
    private val isBranchRequired: MutableState<Boolean>,
    private val context: Context,
    private val isFormValid: MutableState<Boolean>,
    private val viewModel: ProfileViewModel,
    private val isDefaultAccount: MutableState<Boolean>,
    private val isErrorVisible: MutableState<Boolean>,
    private val accountHolderName: MutableState<String>,
    private val countryCode: MutableState<String>,
    private val accountNumber: MutableState<String>,
    private val secondaryNumber: MutableState<String>,
    private val currencyCode: MutableState<String>,
    private val bankFields: MutableState<Map<BankField, String>>,
    private val titleError: MutableState<String>,
    private val messageError: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Each field is read once here, so all checks in one call work from the same values; the
        // save further down reads the state holders again rather than these locals.
        val holder = accountHolderName.value
        val country = countryCode.value
        val accNum = accountNumber.value
        val branch = secondaryNumber.value
        val currency = currencyCode.value
        val domestic = isDomesticAccount.value
        val branchRequired = isBranchRequired.value

        // Country-specific entries are nullable because a key may be missing from the map; every
        // branch below treats a missing key and an empty entry alike through isNullOrEmpty.
        val f = bankFields.value
        val routingNumber = f[BankField.ROUTING_NUMBER]
        val institutionNumber = f[BankField.INSTITUTION_NUMBER]
        val transitNumber = f[BankField.TRANSIT_NUMBER]
        val bsbCode = f[BankField.BSB_CODE]
        val rutNumber = f[BankField.RUT_NUMBER]
        val sortCode = f[BankField.SORT_CODE]
        val accountType = f[BankField.ACCOUNT_TYPE]
        val branchName = f[BankField.BRANCH_NAME]
        val bankName = f[BankField.BANK_NAME]
        val branchCode = f[BankField.BRANCH_CODE]
        val cpf = f[BankField.CPF]
        val ifsc = f[BankField.IFSC]

        // Title and message of the first failed check; both empty when everything passes
        val error: Pair<String, String> = when {
            // Order matters: a form missing both country and holder name reports only the country
            // error, and the country switch runs only after all five common checks pass.
            country.isEmpty() ->
                context.getString(R.string.string__controller_country) to context.getString(R.string.string__controller_country_string_)
            holder.isEmpty() ->
                context.getString(R.string.string__controller_name) to context.getString(R.string.string__controller_name_error)
            accNum.isEmpty() ->
                context.getString(R.string.string__controller_account) to context.getString(R.string.string__controller_account_error)
            // The secondary number is required only for non-domestic accounts, and the currency
            // only while isBranchRequired is set.
            !domestic && branch.isEmpty() ->
                context.getString(R.string.string__controller_account_pix_title) to context.getString(R.string.string__controller_account_pix_message)
            branchRequired && currency.isEmpty() ->
                context.getString(R.string.string__controller_account_currency_title) to context.getString(R.string.string__controller_account_currency_message)
            else -> when (country) {
                "AU" -> when {
                    bsbCode.isNullOrEmpty() -> context.getString(R.string.string__controller_account_au_bsb_title) to context.getString(R.string.string__controller_account_au_bsb_message)
                    // matches() must cover the whole sanitized string, so a BSB of exactly six
                    // digits such as 123456 passes, while 12345 or 1234567 gets the invalid-BSB
                    // message.
                    !Pattern.compile("\\d{6}").matcher(Sanitizer.sanitize(bsbCode)).matches() -> context.getString(R.string.string__controller_account_au_bsb_invalid_title) to context.getString(R.string.string__controller_account_au_bsb_invalid_message)
                    else -> "" to ""
                }
                "BR" -> when {
                    bankName.isNullOrEmpty() -> context.getString(R.string.string__controller_pix_bank_name) to context.getString(R.string.string__controller_pix_bank_name_error)
                    branchCode.isNullOrEmpty() -> context.getString(R.string.string__controller_pix_branch_code) to context.getString(R.string.string__controller_pix_branch_code_error)
                    // A Brazilian branch code of four or five digits passes, such as 1234 or
                    // 12345. The bank name is checked before it, and the account type last.
                    !Pattern.compile("\\d{4,5}").matcher(Sanitizer.sanitize(branchCode)).matches() -> context.getString(R.string.string__controller_pix_branch_code_invalid) to context.getString(R.string.string__controller_pix_branch_code_invalid_error)
                    cpf.isNullOrEmpty() -> context.getString(R.string.string__controller_pix_cpf) to context.getString(R.string.string__controller_pix_cpf_error)
                    !Pattern.compile("\\d{11}").matcher(Sanitizer.sanitize(cpf)).matches() -> context.getString(R.string.string__controller_pix_cpf_invalid) to context.getString(R.string.string__controller_pix_cpf_invalid_error)
                    accountType.isNullOrEmpty() -> context.getString(R.string.string__controller_account_type) to context.getString(R.string.string__controller_account_type_error)
                    else -> "" to ""
                }
                "CA" -> when {
                    institutionNumber.isNullOrEmpty() -> context.getString(R.string.string__controller_institution_number) to context.getString(R.string.string__controller_institution_number_error)
                    // The institution number needs exactly three digits and the transit number
                    // exactly five, such as 003 and 12345. Each is checked for presence before
                    // format.
                    !Pattern.compile("\\d{3}").matcher(Sanitizer.sanitize(institutionNumber)).matches() -> context.getString(R.string.string__controller_institution_number_invalid) to context.getString(R.string.string__controller_institution_number_invalid_error)
                    transitNumber.isNullOrEmpty() -> context.getString(R.string.string__controller_transit_number) to context.getString(R.string.string__controller_transit_number_error)
                    !Pattern.compile("\\d{5}").matcher(Sanitizer.sanitize(transitNumber)).matches() -> context.getString(R.string.string__controller_transit_number_invalid) to context.getString(R.string.string__controller_transit_number_invalid_error)
                    else -> "" to ""
                }
                "CL" -> when {
                    rutNumber.isNullOrEmpty() -> context.getString(R.string.string__controller_chile_rut) to context.getString(R.string.string__controller_chile_rut_error)
                    // The RUT must be seven or eight digits, an optional hyphen, then a digit or
                    // k/K: 12345678-K and 1234567k pass, while 123456-7 fails because it has only
                    // six leading digits.
                    !Pattern.compile("^\\d{7,8}-?[\\dkK]$").matcher(Sanitizer.sanitize(rutNumber)).matches() -> context.getString(R.string.string__controller_chile_rut_invalid) to context.getString(R.string.string__controller_chile_rut_invalid_error)
                    bankName.isNullOrEmpty() -> context.getString(R.string.string__controller_pix_bank_name) to context.getString(R.string.string__controller_pix_bank_name_error)
                    else -> "" to ""
                }
                "IN" -> when {
                    ifsc.isNullOrEmpty() -> context.getString(R.string.string__controller_ifsc) to context.getString(R.string.string__controller_ifsc_error)
                    // Four letters then seven digits, such as ABCD1234567; a letter anywhere in
                    // the last seven places fails.
                    !Pattern.compile("^[a-zA-Z]{4}[0-9]{7}$").matcher(Sanitizer.sanitize(ifsc)).matches() -> context.getString(R.string.string__controller_ifsc_invalid) to context.getString(R.string.string__controller_ifsc_invalid_error)
                    else -> "" to ""
                }
                "JP" -> when {
                    accountType.isNullOrEmpty() -> context.getString(R.string.string__controller_account_type) to context.getString(R.string.string__controller_account_type_error)
                    branchName.isNullOrEmpty() -> context.getString(R.string.string__controller_japan_branch_name) to context.getString(R.string.string__controller_japan_branch_name_error)
                    bankName.isNullOrEmpty() -> context.getString(R.string.string__controller_pix_bank_name) to context.getString(R.string.string__controller_pix_bank_name_error)
                    else -> "" to ""
                }
                "US" -> when {
                    routingNumber.isNullOrEmpty() -> context.getString(R.string.string__controller_account_routing_title) to context.getString(R.string.string__controller_account_routing_message)
                    // The routing number must be exactly nine digits before the account type is
                    // checked.
                    !Pattern.compile("\\d{9}").matcher(Sanitizer.sanitize(routingNumber)).matches() -> context.getString(R.string.string__controller_account_routing_invalid_title) to context.getString(R.string.string__controller_account_routing_invalid_message)
                    accountType.isNullOrEmpty() -> context.getString(R.string.string__controller_account_type) to context.getString(R.string.string__controller_account_type_error)
                    else -> "" to ""
                }
                "XU" -> when {
                    // The sort-code checks run only when isSupportedCode accepts the account
                    // number; otherwise this branch returns no error, as do countries not named in
                    // this switch.
                    !BankCodeViewModel.isSupportedCode(context, accNum) -> "" to ""
                    sortCode.isNullOrEmpty() -> context.getString(R.string.string__controller_sort_code) to context.getString(R.string.string__controller_sort_code_error)
                    !Pattern.compile("\\d{6}").matcher(Sanitizer.sanitize(sortCode)).matches() -> context.getString(R.string.string__controller_sort_code_invalid) to context.getString(R.string.string__controller_sort_code_invalid_error)
                    else -> "" to ""
                }
                else -> "" to ""
            }
        }

        // Both are written on every call, so a passing attempt clears the text left by an earlier
        // failed one.
        titleError.value = error.first
        messageError.value = error.second

        // isFormValid becomes true exactly when a check failed and left a non-empty title and
        // message. The block below runs only when it is false, that is when no error was found.
        isFormValid.value = titleError.value.isNotEmpty() && messageError.value.isNotEmpty()

        if (!isFormValid.value) {
            // With no error, the request is launched only when the account is not domestic and its
            // currency is not EUR. In every other case isErrorVisible is raised and nothing is
            // sent.
            val hasCurrency = isDomesticAccount.value || currencyCode.value == "EUR"
            if (!hasCurrency) {
                // The coroutine runs in the view model's scope, so it outlives this click. It
                // passes isDefaultAccount as the text true or false, and passes every bank field
                // value through Sanitizer.sanitize while keeping the keys.
                viewModel.viewModelScope.launch {
                    addBankCoroutine(
                        viewModel,
                        accountHolderName.value,
                        countryCode.value,
                        secondaryNumber.value,
                        accountNumber.value,
                        currencyCode.value,
                        isDefaultAccount.value.toString(),
                        bankFields.value.mapValues { Sanitizer.sanitize(it.value) }
                    )
                }
            } else {
                // Only this flag changes here; titleError and messageError stay empty because
                // every check passed.
                isErrorVisible.value = true
            }
        }
    }
}
