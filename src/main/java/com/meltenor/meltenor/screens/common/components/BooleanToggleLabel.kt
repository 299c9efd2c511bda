/*
 * Shows a checkbox next to a text label in a vertically centered row. The checked value is read
 * from and written to the caller's MutableState, so the caller sees each toggle. Only the checkbox
 * toggles it; the label text has no click handler.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppColors

@Composable
fun renderBooleanToggleLabel(
    state: MutableState<Boolean>,
    text: String,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Through the property delegate, each checkbox click writes straight into the caller's
        // state, and the Checkbox shows the new value when that write recomposes this row.
        var isChecked by state
        Checkbox(
            checked = isChecked,
            onCheckedChange = { isChecked = it }
        )

        Text(
            text = text,
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
