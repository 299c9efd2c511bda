/*
 * Builds one fixed light Material3 colour scheme from ColorPalette. TextFieldContent wraps
 * composable content in a MaterialTheme that uses this scheme together with the ContentPaddings
 * shapes and snsTypography.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not named here, such as tertiary or onPrimary, keep lightColorScheme's defaults. secondary
 * reuses ColorPalette.primary, so secondary-coloured components match primary ones.
 */
internal val fieldTextStyle: ColorScheme = lightColorScheme(
    primary = ColorPalette.primary,
    primaryContainer = ColorPalette.primaryContainer,
    secondary = ColorPalette.primary,
    secondaryContainer = ColorPalette.secondaryContainer,
    onSecondaryContainer = ColorPalette.onSurface,
    background = ColorPalette.background,
    surface = ColorPalette.surface,
    onSurface = ColorPalette.onSurface,
    onSurfaceVariant = ColorPalette.onSurfaceVariant,
    error = ColorPalette.error
)

// The flag is not read; the light scheme is always applied.
@Composable
fun TextFieldContent(enabled: Boolean = isSystemInDarkTheme(), modifier: @Composable () -> Unit) {
    // The parameter named modifier is the content lambda and is passed straight through as
    // MaterialTheme's content.
    MaterialTheme(
        colorScheme = fieldTextStyle,
        shapes = ContentPaddings.contentPadding,
        typography = snsTypography,
        content = modifier
    )
}
