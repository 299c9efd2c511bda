/*
 * Wraps Material3 TextField with bodyLarge text and a fixed set of ThemeColorTokens colours,
 * passing every other argument straight through. The field only shows the value it is given, and
 * edits reach the caller only through onValueChange. The caller must therefore store the new
 * string and pass it back as value, or typing will appear to do nothing. Label and placeholder are
 * always supplied as Text slots, so the default empty placeholder still creates a placeholder
 * slot.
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
import app.theme.ThemeColorTokens

/**
 * Text field styled with the app's colors and typography.
 */
object TextInputField {
    
    /**
     * isError does two jobs: it is forwarded to TextField to switch on its error state, and that
     * state selects the error colours listed below.
     */
    @Composable
    fun Content(
        value: String,
        label: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        readOnly: Boolean = false,
        singleLine: Boolean = true,
        isError: Boolean = false,
        placeholder: String = "",
        visualTransformation: androidx.compose.ui.text.input.VisualTransformation = androidx.compose.ui.text.input.VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null
    ) {
        // Focused, unfocused and disabled containers all use the theme background, so the field
        // shows no filled tint in those states. The indicator is contentLinkValue in every
        // non-error state, so focusing does not change the underline colour; only errors switch
        // it, and the error cursor, to fieldAccent. The label is fieldAccent when unfocused,
        // contentLinkValue when focused, and fieldPlaceholder when disabled or in error. Colours
        // not named here, such as the error container and placeholder colours, fall back to
        // TextFieldDefaults.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.bodyLarge,
            colors = TextFieldDefaults.colors(
                focusedTextColor = ThemeColorTokens.contentLinkValue,
                unfocusedTextColor = if (!isError) ThemeColorTokens.fieldBorderValue else ThemeColorTokens.contentLinkValue,
                focusedContainerColor = MaterialTheme.colorScheme.background,
                unfocusedContainerColor = MaterialTheme.colorScheme.background,
                disabledContainerColor = MaterialTheme.colorScheme.background,
                cursorColor = ThemeColorTokens.fieldCursor,
                errorCursorColor = ThemeColorTokens.fieldAccent,
                focusedIndicatorColor = ThemeColorTokens.contentLinkValue,
                unfocusedIndicatorColor = ThemeColorTokens.contentLinkValue,
                disabledIndicatorColor = ThemeColorTokens.contentLinkValue,
                errorIndicatorColor = ThemeColorTokens.fieldAccent,
                errorLeadingIconColor = ThemeColorTokens.contentLinkValue,
                focusedTrailingIconColor = ThemeColorTokens.contentLinkValue,
                disabledTrailingIconColor = ThemeColorTokens.contentLinkValue,
                errorTrailingIconColor = ThemeColorTokens.contentLinkValue,
                focusedLabelColor = ThemeColorTokens.contentLinkValue,
                unfocusedLabelColor = ThemeColorTokens.fieldAccent,
                disabledLabelColor = ThemeColorTokens.fieldPlaceholder,
                errorLabelColor = ThemeColorTokens.fieldPlaceholder,
            ),
            label = { Text(label) },
            placeholder = { Text(placeholder) },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            singleLine = singleLine,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}
