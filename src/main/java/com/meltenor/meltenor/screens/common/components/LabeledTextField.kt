/*
 * Wraps the Material 3 TextField as a single-line field with a text label and a trailing slot
 * supplied by the caller. It uses app colors and bodyLarge typography. The text is fully
 * controlled: the field shows `value` and reports each edit through `onValueChange`, so the caller
 * must store the new text for typing to show up.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import theme.AppColors

@Composable
fun renderLabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier,
    enabled: Boolean = false,
    readOnly: VisualTransformation = VisualTransformation.None,
    textStyle: KeyboardOptions,
    keyboardOptions: KeyboardActions,
    content: @Composable () -> Unit
) {
    // Each parameter is passed to the TextField slot of its type. `enabled` sets the error state,
    // and its default of false means no error styling. `readOnly` is the visual transformation,
    // `textStyle` carries the keyboard options and `keyboardOptions` carries the keyboard actions.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = MaterialTheme.typography.bodyLarge,
        label = { Text(label) },
        trailingIcon = content,
        isError = enabled,
        visualTransformation = readOnly,
        keyboardOptions = textStyle,
        keyboardActions = keyboardOptions,
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = AppColors.textPrimary,
            focusedContainerColor = MaterialTheme.colorScheme.background,
            unfocusedContainerColor = MaterialTheme.colorScheme.background,
            disabledContainerColor = MaterialTheme.colorScheme.background,
            errorContainerColor = MaterialTheme.colorScheme.background,
            cursorColor = AppColors.cursor,
            errorCursorColor = AppColors.error,
            focusedIndicatorColor = AppColors.fieldFocused,
            unfocusedIndicatorColor = AppColors.fieldUnfocused,
            errorIndicatorColor = AppColors.error,
            focusedTrailingIconColor = AppColors.fieldFocused,
            unfocusedTrailingIconColor = AppColors.fieldUnfocused,
            focusedLabelColor = AppColors.textPrimary,
            unfocusedLabelColor = AppColors.labelUnfocused,
            errorLabelColor = AppColors.error
        )
    )
}
