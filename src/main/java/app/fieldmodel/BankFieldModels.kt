package app.fieldmodel

import com.meltenor.meltenor.R
import bankfield.BankField

import text.ImeAction
import text.KeyboardOptions
import text.KeyboardType

internal object BankFieldModels {
    /**
     * No fieldType is given, so the sort code renders as Text and is checked against SORT_CODE_UK.
     */
    val sortCodeModel = FieldResourceModel(
        key = BankField.SORT_CODE,
        stringResId = R.string.field_sort_code,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType(3),
            imeAction = ImeAction(7),
        ),
        regexPattern = RegexPatterns.SORT_CODE_UK,
    )
}
