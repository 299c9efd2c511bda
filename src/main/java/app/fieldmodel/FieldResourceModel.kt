/*
 * Pairs each bank field with its label resource, keyboard setup, validation pattern and input
 * style, and lists the patterns.
 */
package app.fieldmodel

import bankfield.BankField

import androidx.compose.foundation.text.KeyboardOptions

internal data class FieldResourceModel @JvmOverloads constructor(
    val key: BankField,
    val stringResId: Int,
    val keyboardOptions: KeyboardOptions,
    val regexPattern: RegexPatterns,
    val fieldType: FieldType = FieldType.Text,
)

internal enum class RegexPatterns {
    BSB_CODE_AU,
    BRANCH_CODE_BR,
    CPF_BR,
    IFSC_IN,
    INSTITUTION_NUMBER_CA,
    KATAKANA_JP,
    ROUTING_NUMBER_US,
    RUT_NUMBER_CL,
    SORT_CODE_UK,
    TRANSIT_NUMBER_CA,
    DEFAULT,
}
