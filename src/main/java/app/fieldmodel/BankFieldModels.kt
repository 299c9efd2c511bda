/*
 * Defines the UK sort code entry as a number-pad field with a Done action, validated by the sort
 * code pattern.
 */
package app.fieldmodel

import com.meltenor.meltenor.R
import bankfield.BankField

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

internal object BankFieldModels {
    /**
     * It uses no explicit field type, so it takes the Text default.
     */
    val sortCodeModel = FieldResourceModel(
        key = BankField.SORT_CODE,
        stringResId = R.string.field_sort_code,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        regexPattern = RegexPatterns.SORT_CODE_UK,
    )
}
