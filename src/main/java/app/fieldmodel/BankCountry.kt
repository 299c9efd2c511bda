/*
 * Builds a fixed catalogue of the bank-code fields each supported country's accounts need. The
 * companion assembles every entry from a small field helper and two keyboard presets, and it
 * reuses one account-type dropdown and one bank-name field across countries. Callers read the list
 * through countries.
 */
package app.fieldmodel

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import bankfield.BankField
import com.meltenor.meltenor.R

/** The bank-code fields a country's accounts need, in the order BankDetailsValidator checks them. */
internal class BankCountry(val code: String, val fields: List<FieldResourceModel>) {

    /** One account-type option: [key] is sent, [order] is its label. */
    private class AccountType(override val key: String, override val order: Int) : KeyedItem

    companion object {
        /**
         * Digits is the default keyboard, a numeric pad whose Next key moves focus to the
         * following field; text is used for entries that take letters, such as names, IFSC or the
         * Chilean RUT.
         */
        private val digits = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
        private val text = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)

        /**
         * Fills in the digits keyboard unless another is given; label and pattern pass straight
         * into FieldResourceModel.
         */
        private fun field(key: BankField, label: Int, pattern: RegexPatterns, keyboard: KeyboardOptions = digits) =
            FieldResourceModel(key, label, keyboard, pattern)

        /**
         * The one dropdown entry, shared by BR, JP and US. It uses the text keyboard and the
         * DEFAULT pattern, and the choice is made from the two AccountType options.
         */
        private val accountType = FieldResourceModel(
            BankField.ACCOUNT_TYPE, R.string.string__controller_account_type_error, text, RegexPatterns.DEFAULT,
            FieldType.Dropdown(
                listOf(
                    AccountType("checking", R.string.account_type_checking),
                    AccountType("savings", R.string.account_type_savings),
                )
            ),
        )
        /**
         * Shared by BR, CL and JP with the text keyboard, so each of them validates the bank name
         * the same way.
         */
        private val bankName = field(BankField.BANK_NAME, R.string.string__controller_pix_bank_name_error, RegexPatterns.DEFAULT, text)

        /**
         * Declared after accountType and bankName because companion properties initialise in
         * source order; placed earlier, the list would capture them before they exist. Within a
         * country, list order is field order: JP gives the account-type dropdown, then a katakana
         * branch name, then the bank name.
         */
        val countries = listOf(
            BankCountry("AU", listOf(field(BankField.BSB_CODE, R.string.string__controller_account_au_bsb_message, RegexPatterns.BSB_CODE_AU))),
            BankCountry(
                "BR",
                listOf(
                    bankName,
                    field(BankField.BRANCH_CODE, R.string.string__controller_pix_branch_code_error, RegexPatterns.BRANCH_CODE_BR),
                    field(BankField.CPF, R.string.string__controller_pix_cpf_error, RegexPatterns.CPF_BR),
                    accountType,
                ),
            ),
            BankCountry(
                "CA",
                listOf(
                    field(BankField.INSTITUTION_NUMBER, R.string.string__controller_institution_number_error, RegexPatterns.INSTITUTION_NUMBER_CA),
                    field(BankField.TRANSIT_NUMBER, R.string.string__controller_transit_number_error, RegexPatterns.TRANSIT_NUMBER_CA),
                ),
            ),
            BankCountry(
                "CL",
                listOf(field(BankField.RUT_NUMBER, R.string.string__controller_chile_rut_error, RegexPatterns.RUT_NUMBER_CL, text), bankName),
            ),
            BankCountry("IN", listOf(field(BankField.IFSC, R.string.string__controller_ifsc_error, RegexPatterns.IFSC_IN, text))),
            BankCountry(
                "JP",
                listOf(
                    accountType,
                    field(BankField.BRANCH_NAME, R.string.string__controller_japan_branch_name_error, RegexPatterns.KATAKANA_JP, text),
                    bankName,
                ),
            ),
            BankCountry(
                "US",
                listOf(
                    field(BankField.ROUTING_NUMBER, R.string.string__controller_account_routing_message, RegexPatterns.ROUTING_NUMBER_US),
                    accountType,
                ),
            ),
        )
    }
}
