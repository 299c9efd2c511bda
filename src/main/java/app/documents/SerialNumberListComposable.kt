/*
 * Renders the editable fields for one serial number entry at a given index: a product name field
 * and a serial number field, followed by a spacer. Displayed values are read from serialNumbers,
 * while edits are written to serialNumberState by replacing the element at the same index with a
 * copy, so the snapshot list notifies Compose and the row recomposes.
 */
package app.documents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.TextInputField
import com.meltenor.meltenor.screens.invoices.models.SerialNumber

@Composable
fun SerialNumberListComposable(
    serialNumbers: List<SerialNumber>,
    serialNumberState: SnapshotStateList<SerialNumber>,
    focusManager: FocusManager,
    index: Int,
) {
    // An index outside serialNumbers throws here, before any field is drawn.
    val serialNumber = serialNumbers[index]

    // The label number is one-based, so index 0 is shown as entry 1. ImeAction.Next lets the
    // keyboard move on to the serial number field.
    TextInputField.Content(
        value = serialNumber.productName,
        label = String.format(stringResource(R.string.serial_number_class_number), index + 1),
        onValueChange = remember(index) {
            { newValue: String ->
                serialNumberState[index] = serialNumberState[index].copy(productName = newValue)
            }
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 10.dp),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
    )

    // The handler is remembered per index and rebuilt only when the index changes. Done clears
    // focus, which ends input for this entry.
    TextInputField.Content(
        value = serialNumber.serialNumber,
        label = stringResource(R.string.serial_number),
        onValueChange = remember(index) {
            { newValue: String ->
                serialNumberState[index] = serialNumberState[index].copy(serialNumber = newValue)
            }
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )

    // Puts 20dp of space between consecutive entries.
    Spacer(Modifier.height(20.dp))
}
