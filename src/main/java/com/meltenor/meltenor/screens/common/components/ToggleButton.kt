/*
 * Wraps the Material 3 Button in an object that can be called like a function, so call sites write
 * ToggleButton(onClick) { ... }. invoke forwards every argument unchanged to renderToggleButton,
 * which holds the logic. The default colors override only the enabled container color and the
 * disabled container and content colors from the app theme, and keep Material defaults for the
 * rest.
 */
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
 * The app's main button. While `isLoading` is set it can't be clicked and shows a progress
 * indicator instead of its content; `enabled` false disables it but keeps the content.
 * PrimaryButton, AppButton and ActionButton are the same button.
 */
object ToggleButton {
    /**
     * invoke passes every argument explicitly, so renderToggleButton's own defaults are not used
     * on this path. A default changed in only one of the two signatures has no effect for
     * ToggleButton(...) callers.
     */
    @Composable
    operator fun invoke(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: ButtonColors = defaultColors(),
        isLoading: Boolean = false,
        enabled: Boolean = true,
        shape: Shape = ButtonDefaults.shape,
        border: BorderStroke? = null,
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        content: @Composable RowScope.() -> Unit
    ) = renderToggleButton(onClick, modifier, colors, isLoading, enabled, shape, border, contentPadding, content)

    @Composable
    private fun defaultColors() = ButtonDefaults.buttonColors(
        containerColor = AppColors.buttonBackground,
        disabledContainerColor = AppColors.buttonDisabledBackground,
        disabledContentColor = AppColors.buttonDisabledContent
    )

    @Composable
    fun renderToggleButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: ButtonColors = defaultColors(),
        isLoading: Boolean = false,
        enabled: Boolean = true,
        shape: Shape = ButtonDefaults.shape,
        border: BorderStroke? = null,
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        content: @Composable RowScope.() -> Unit
    ) {
        // The effective enabled flag is `!isLoading && enabled`. For example, isLoading true with
        // enabled true gives false, so onClick can't fire and the disabled colors apply while the
        // spinner shows.
        Button(
            onClick,
            modifier,
            !isLoading && enabled,
            shape,
            colors,
            border = border,
            contentPadding = contentPadding,
            content = if (isLoading) { { CircularProgressIndicator() } } else content
        )
    }
}

typealias PrimaryButton = ToggleButton
typealias AppButton = ToggleButton
typealias ActionButton = ToggleButton
