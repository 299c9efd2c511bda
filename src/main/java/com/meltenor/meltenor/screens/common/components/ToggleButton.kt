package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import theme.AppColors

/**
 * Clickable only while `enabled` is false and `selected` is true; `selected` false also disables
 * it but keeps the content. `shape` carries the ButtonColors and `colors` the Shape, passed
 * positionally into Button's shape and colors slots, so their order matters.
 */
@Composable
fun renderToggleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppColors.buttonBackground,
        disabledContainerColor = AppColors.buttonDisabledBackground,
        disabledContentColor = AppColors.buttonDisabledContent
    ),
    enabled: Boolean = false,
    selected: Boolean = true,
    colors: Shape = ButtonDefaults.shape,
    interactionSource: BorderStroke? = null,
    elevation: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // While `enabled` is set the button can't be clicked and shows a progress indicator instead of its content
    Button(
        onClick,
        modifier,
        !enabled && selected,
        colors,
        shape,
        border = interactionSource,
        contentPadding = elevation,
        content = if (enabled) { { CircularProgressIndicator() } } else content
    )
}
