/*
 * Lists each option of a dropdown field as a menu item labelled by its string resource. A click
 * sends the field's key and the option's key to onValueChange, then closes the menu through the
 * shared expanded state.
 */
package bankcodes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import bankfield.BankField
import app.fieldmodel.FieldResourceModel
import app.fieldmodel.FieldType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.BankOptionsContent(
    option: FieldType.Dropdown,
    onValueChange: (field: BankField, value: String) -> Unit,
    bankFieldModel: FieldResourceModel,
    expanded: MutableState<Boolean>
) {
    option.options.forEach {
        // The option key, not its label, becomes the stored value, and BankFieldContent later maps
        // that key back to a label.
        DropdownMenuItem(
            text = {
                Text(text = stringResource(id = it.order))
            },
            onClick = {
                onValueChange(bankFieldModel.key, it.key)
                expanded.value = false
            },
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
        )
    }
}
