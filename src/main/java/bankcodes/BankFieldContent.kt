/*
 * Draws a dropdown bank field inside an ExposedDropdownMenuBox: a read-only text input with an
 * arrow icon, plus the menu below it. The value shown is the label of the option whose key equals
 * spinnerText, falling back to the field's own label when none matches. The shared expanded state
 * opens the menu, and both dismissal and BankOptionsContent close it.
 */
package bankcodes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import bankfield.BankField
import com.meltenor.meltenor.screens.common.components.TextInputField
import app.fieldmodel.FieldResourceModel
import app.fieldmodel.FieldType
import theme.MenuContainerColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.BankFieldContent(
    option: FieldType.Dropdown,
    field: FieldResourceModel,
    expanded: MutableState<Boolean>,
    spinnerText: String,
    onValueChange: (field: BankField, value: String) -> Unit
) {
    val m_selectedStateName = option.options.firstOrNull {
        it.key == spinnerText
    }

    // An option's order is used as its string resource ID. With no match, the field label appears
    // as both value and label.
    val name = m_selectedStateName?.order ?: field.stringResId
    // Typing is ignored because the field is read-only, so changes arrive only from menu clicks.
    // menuAnchor ties the field to the box so the menu opens from it.
    TextInputField.Content(
        value = stringResource(id = name),
        label = stringResource(id = field.stringResId),
        onValueChange = NoOpStringAction,
        modifier = Modifier
            .menuAnchor()
            .fillMaxWidth(),
        readOnly = true,
        trailingIcon = ArrowIconComposables.arrowIcon
    )
    // Dismissing the menu clears the shared flag, and exposedDropdownSize(true) matches the menu's
    // width to the anchor field.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier
            .exposedDropdownSize(true),
        containerColor = MenuContainerColor,
        content = {
            BankOptionsContent(
                option,
                onValueChange,
                field,
                expanded
            )
        }
    )
}
