/*
 * Shows a Material 3 alert dialog whose body is an optional message above one single-line outlined
 * text field. The field is controlled: the caller keeps the text in value and must store what
 * onValueChange hands back, or typing shows nothing.
 */
package app.dialogs.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens

/**
 * Dialog with one text field. confirmText runs onConfirm, dismissText (when given) runs onDismiss, as does a back
 * press. label / leadingIcon / trailingIcon / supportingText go to the field as they are.
 */
@Composable
fun InputDialog(
    value: String,
    onValueChange: (String) -> Unit,
    title: String,
    confirmText: String,
    label: (@Composable () -> Unit)?,
    onDismiss: () -> Unit,
    icon: (@Composable () -> Unit)? = null,
    dismissText: String? = null,
    message: String? = null,
    hint: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onConfirm: () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // onDismissRequest is always wired to onDismiss, so a back press or outside tap still closes
    // through onDismiss when dismissText is null and no dismiss button is drawn.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = dismissText?.let { { TextButton(onClick = onDismiss) { Text(it) } } },
        icon = icon,
        title = { Text(title, color = ThemeColorTokens.TextPrimary) },
        text = {
            Column {
                // A null message adds nothing, so the field sits at the top of the body; a message
                // gets a 12 dp gap below it.
                message?.let { Text(it, color = ThemeColorTokens.TextSecondary, modifier = Modifier.padding(bottom = 12.dp)) }
                // hint becomes the placeholder, which Material shows only while the field is empty
                // (with a label, only once it has focus); keyboardOptions picks the keyboard and
                // its action key.
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = label,
                    placeholder = hint?.let { { Text(it, color = ThemeColorTokens.fieldPlaceholder) } },
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    singleLine = true,
                    keyboardOptions = keyboardOptions,
                )
            }
        },
        containerColor = ThemeColorTokens.DialogBackground,
    )
}
