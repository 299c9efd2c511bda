/*
 * Maps the app's older theme and color names onto app.theme. AppTheme hands darkTheme and content
 * to TextFieldContent, and each color value points at a ColorPalette role. Several names share one
 * role, so changing onSurface, onSurfaceVariant, primary or background in ColorPalette moves all
 * of them together.
 */
package theme

import androidx.compose.runtime.Composable
import app.theme.ColorPalette
import app.theme.TextFieldContent

/**
 * Lets internal code keep the AppColors name for the app.theme type.
 */
internal typealias AppColors = app.theme.AppColors

// The app's theme: the light scheme, shapes and typography of app.theme.
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) = TextFieldContent(darkTheme, content)

internal object ThemeColors {
    val textPrimary = ColorPalette.onSurface
    val textSecondary = ColorPalette.onSurfaceVariant
    val dropdownBackground = ColorPalette.background
}

internal object ThemeAccentColors {
    val progressColor = ColorPalette.primary
}

val PrimaryText = ColorPalette.onSurface
val SecondaryText = ColorPalette.onSurfaceVariant
val TitleTextColor = ColorPalette.onSurface
val LabelTextColor = ColorPalette.onSurfaceVariant
val HighlightText = ColorPalette.primary
val RefundTextColor = ColorPalette.successContent
val MenuIcon = ColorPalette.onSurface
val MenuContainerColor = ColorPalette.background
val SheetBackgroundColor = ColorPalette.background
val StatusBarColor = ColorPalette.background
val DialogButtonColor = ColorPalette.primary
val DialogConfirmColor = ColorPalette.primary
val DialogDismissColor = ColorPalette.onSurfaceVariant
val progressColor = ColorPalette.primary
val progressTrackColor = ColorPalette.surfaceDim
