/*
 * Defines the app's colours in three layers. ColorPalette holds the raw ARGB values. AppColors and
 * the top-level constants give names for single uses, and each of them points back to a palette
 * entry. TokenColors passes a colour through unchanged. Changing a palette value therefore changes
 * every alias that refers to it.
 */
package app.theme

import androidx.compose.ui.graphics.Color

// The base palette: a blue brand on white, dark text, and one tint per state (critical, success, pending, disabled).
internal object ColorPalette {
    val primary = Color(0xFF1A56DB)
    val primaryPressed = Color(0xFF123E9E)
    val primaryHighlighted = Color(0xFF3D72E6)
    val primaryContainer = Color(0xFFDCE6FB)
    val secondaryContainer = Color(0xFFEDF2FC)
    val background = Color(0xFFFFFFFF)
    val surface = Color(0xFFF7F8FA)
    val surfaceMuted = Color(0xFFF0F1F4)
    val surfaceDim = Color(0xFFE3E6EB)
    /**
     * Holds the same value as background but is a separate field, so changing one leaves the other
     * as it is.
     */
    val surfaceBright = Color(0xFFFFFFFF)
    val onSurface = Color(0xFF1B1F24)
    val onSurfaceVariant = Color(0xFF545C68)
    val weakContent = Color(0xFF7D8591)
    val error = Color(0xFFC62828)
    val criticalContent = Color(0xFFB3261E)
    val criticalBackground = Color(0xFFFDECEA)
    val successContent = Color(0xFF1E7D32)
    val successBackground = Color(0xFFE6F4EA)
    val fieldBackground = Color(0xFFF4F5F7)
    val fieldBorder = Color(0xFFB9C0CA)
    val outline = Color(0xFFBFC5CE)
    /**
     * Same value as divider; the two are still independent fields.
     */
    val outlineMuted = Color(0xFFE1E4E8)
    val divider = Color(0xFFE1E4E8)
    /**
     * overlay, scrim and shadow are black with a partial alpha byte (the top two hex digits), so
     * they darken what lies beneath instead of hiding it. Of the three, overlay has the highest
     * alpha and shadow the lowest.
     */
    val overlay = Color(0x99000000)
    val scrim = Color(0x66000000)
    val shadow = Color(0x33000000)
    val selectedBackground = Color(0xFFE3ECFD)
    val unselectedTint = Color(0xFF9AA1AB)
    val highlight = Color(0xFFFFF3C4)
    val emphasis = Color(0xFF0D2B6B)
    val disabled = Color(0xFFB8BEC7)
    val accent = Color(0xFFE8871E)
    val bottomSheetHandle = Color(0xFFC9CED6)
    /**
     * White with an alpha below FF, so the content behind the button shows faintly through it.
     */
    val opaqueButton = Color(0xE6FFFFFF)
    val opaqueButtonContent = Color(0xFF1B1F24)
    val appleIcon = Color(0xFF000000)
    val pending = Color(0xFF8A5A00)
    val pendingBackground = Color(0xFFFFF4DE)
}

// Colours named by their use in single screens.
internal object AppColors {
    /**
     * Every entry aliases a palette colour and is read when AppColors is first used. Several
     * entries share one colour: textPrimary, titleText, MenuIcon and MenuItemText all resolve to
     * onSurface.
     */
    val textPrimary = ColorPalette.onSurface
    val titleText = ColorPalette.onSurface
    val error = ColorPalette.error
    val cursor = ColorPalette.primary
    val primaryButton = ColorPalette.primary
    val buttonBackground = ColorPalette.primary
    val buttonDisabledBackground = ColorPalette.disabled
    val buttonDisabledContent = ColorPalette.background
    val fieldFocused = ColorPalette.primary
    val fieldUnfocused = ColorPalette.fieldBorder
    val labelUnfocused = ColorPalette.weakContent
    val accentBackground = ColorPalette.primaryContainer
    val accentLight = ColorPalette.secondaryContainer
    val bannerBackground = ColorPalette.primaryContainer
    val bannerText = ColorPalette.emphasis
    val pendingBackground = ColorPalette.pendingBackground
    val pendingText = ColorPalette.pending
    val statusBackgroundDefault = ColorPalette.surfaceMuted
    val statusBackgroundActive = ColorPalette.successBackground
    val statusTextDefault = ColorPalette.onSurfaceVariant
    val statusTextActive = ColorPalette.successContent
    val statusTextAccent = ColorPalette.primary
    val MenuIcon = ColorPalette.onSurface
    val MenuItemText = ColorPalette.onSurface
}

// Token lookup as DialogHost calls it; tokens are plain colours.
internal object TokenColors {
    /**
     * Returns its argument as it is; a caller that passes a palette colour gets that same colour
     * back.
     */
    fun color(token: Color): Color = token
}

/**
 * These top-level aliases are public, while the two objects above are internal. Like AppColors
 * they only point at palette entries; MenuIconColor and MenuItemTextColor match AppColors.MenuIcon
 * and MenuItemText.
 */
val ButtonSelectedColor = ColorPalette.primary
val ButtonUnselectedColor = ColorPalette.unselectedTint
val OptionButtonColor = ColorPalette.unselectedTint
val SelectedOptionButtonColor = ColorPalette.primary
val ConfirmButtonColor = ColorPalette.primary
val DismissButtonColor = ColorPalette.onSurfaceVariant
val DefaultTextColor = ColorPalette.onSurface
val DescriptionTextColor = ColorPalette.onSurfaceVariant
val InfoTextColor = ColorPalette.onSurfaceVariant
val ScreenTitleColor = ColorPalette.onSurface
val SectionHeaderColor = ColorPalette.onSurface
val DisclosureIconColor = ColorPalette.weakContent
val MenuIconColor = ColorPalette.onSurface
val MenuItemTextColor = ColorPalette.onSurface
val ProgressIndicatorColor = ColorPalette.primary
val ProgressTrackColor = ColorPalette.surfaceDim
val SheetContainerColor = ColorPalette.background
val TagBackgroundColor = ColorPalette.primaryContainer
val TagTextColor = ColorPalette.emphasis
val TopBarBackground = ColorPalette.background
