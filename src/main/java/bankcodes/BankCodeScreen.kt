/*
 * Renders the input fields for one country's bank code as a centred column. It picks the field
 * list from BankCountry by country code, and for "XU" it replaces that list with the sort code
 * field alone when the spinner text passes isSupportedCode. Each text field shows its value from
 * the fields map and a hint looked up through BankCodePattern. Each dropdown field gets its own
 * expanded flag and is drawn by BankFieldContent. Every edit goes up through onValueChange with
 * the field's key, so the caller owns the values and passes them back in.
 */
package bankcodes

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bankfield.BankField
import com.meltenor.meltenor.screens.common.components.TextInputField
import app.fieldmodel.BankCountry
import app.fieldmodel.BankFieldModels
import app.fieldmodel.FieldType
import app.core.support.BankCodePattern

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BankCodeScreen(
    viewModel: BankCodeViewModel,
    countryCode: String,
    spinnerText: String,
    context: Context,
    fields: Map<BankField, String>,
    modifier: Modifier,
    onValueChange: (field: BankField, value: String) -> Unit
) {
    val item = BankCountry.countries.find { it.code == countryCode }
    var list = item?.fields ?: emptyList()
    // This is set from the country's own list before the "XU" override, so an unknown code or a
    // country with no fields sets loading to true. Because it is written during composition, it is
    // set again on each recomposition.
    viewModel.loading.value = list.isEmpty()
    // Example: countryCode "XU" with spinner text "gb" swaps in the sort code field only if "GB"
    // is absent from the unsupported countries array. Empty spinner text keeps the country's list.
    if (countryCode == "XU" && spinnerText.isNotEmpty() &&
        BankCodeViewModel.isSupportedCode(
            context,
            spinnerText
        )
    ) {
        list = listOf(BankFieldModels.sortCodeModel)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each field's current value is read from the map by its key, with an empty string when
        // there is no entry. Inside the loop this shadows the outer country item.
        list.forEach { field ->

            val item = fields[field.key] ?: ""

            val codeType = field.regexPattern
            val option = field.fieldType
            if (option is FieldType.Text) {
                val placeholder = stringResource(id = field.stringResId)
                // Falls back to a default string when the code type has no matching pattern
                val patternStringId = try {
                    // valueOf matches the pattern's name exactly, case included.
                    BankCodePattern.valueOf(codeType.name).platformStringResId
                } catch (e: IllegalArgumentException) {
                    2131886889
                }
                val text = stringResource(id = patternStringId)
                TextInputField.Content(
                    value = item,
                    label = placeholder,
                    onValueChange = { value ->
                        onValueChange(field.key, value)
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    placeholder = text,
                    keyboardOptions = field.keyboardOptions
                )
            } else if (option is FieldType.Dropdown) {
                // The flag is remembered by its position in the loop, so each dropdown keeps its
                // own open state across recompositions.
                var expanded = remember { mutableStateOf(false) }
                ExposedDropdownMenuBox(
                    expanded = expanded.value,
                    onExpandedChange = {
                        expanded.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The field's current value is passed in as the spinner text, which is matched
                    // against option keys to pick the label shown.
                    BankFieldContent(
                        option,
                        field,
                        expanded,
                        item,
                        onValueChange
                    )
                }
            }
        }
    }
}
