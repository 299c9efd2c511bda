package app.theme

// Semantic colour tokens; many of them are aliases of one another.
internal object ThemeColorTokens {
    val cardBackground = ColorPalette.onSurface
    val surfaceMuted = ColorPalette.surfaceMuted
    val primaryPressed = ColorPalette.primaryPressed
    val surfaceDim = ColorPalette.surfaceDim
    val backgroundCommon = ColorPalette.background
    val surfaceBright = ColorPalette.surfaceBright
    val brand = ColorPalette.primary
    val overlay = ColorPalette.overlay
    val fieldBackground = ColorPalette.fieldBackground
    val outline = ColorPalette.outline
    /**
     * Aliases read other tokens when the object is initialised, so each one must be declared after
     * the token it names.
     */
    val neutralStrong = cardBackground
    val neutralWeak = ColorPalette.weakContent
    val primaryButtonPressed = primaryPressed
    val success = ColorPalette.successContent
    val error = ColorPalette.error
    val handle = ColorPalette.bottomSheetHandle
    val outlineMuted = ColorPalette.outlineMuted
    val brandPrimary = brand
    val warningSurface = fieldBackground
    val accent = ColorPalette.accent
    val brandAccent = brandPrimary
    val brandContent = brandAccent
    val selection = ColorPalette.selectedBackground
    val selectedBackground = selection
    val divider = ColorPalette.divider
    val shadow = ColorPalette.shadow
    val accentContent = accent
    val successSurface = ColorPalette.successBackground
    val criticalSurface = ColorPalette.criticalBackground
    val disabled = ColorPalette.disabled
    val surface = ColorPalette.surface
    val contentNeutral = neutralStrong
    val scrim = ColorPalette.scrim
    val highlight = ColorPalette.highlight
    val placeholder = neutralWeak
    val successText = success
    val emphasis = ColorPalette.emphasis
    val critical = ColorPalette.criticalContent
    val sheetBackground = backgroundCommon
    val infoAccent = brandContent
    val secondaryContainer = ColorPalette.secondaryContainer
    val errorContent = error
    val infoText = infoAccent
    val contentInfo = infoText
    val contentSuccess = successText
    val backgroundSuccess = successSurface
    val backgroundWarning = warningSurface
    val backgroundCritical = criticalSurface
    val contentCritical = critical
    val contentWarning = contentInfo
    val contentWeak = placeholder
    val bottomSheetBackground = sheetBackground
    val primaryButtonHighlighted = ColorPalette.primaryHighlighted
    /**
     * This chain ends at ColorPalette.primary: contentWarning, contentInfo, infoText, infoAccent,
     * brandContent, brandAccent, brandPrimary, then brand. contentLink and secondaryButtonContent
     * build on this token, so they resolve to the same colour.
     */
    val primaryButtonBackground = contentWarning
    val cameraBackground = ColorPalette.onSurface
    val bottomSheetHandle = handle
    /**
     * fieldContent and fieldTint reach ColorPalette.onSurface through cameraBackground. That is
     * the same colour as cardBackground and contentNeutral.
     */
    val fieldContent = cameraBackground
    val fieldTint = fieldContent
    val listSelectedItemBackground = selectedBackground
    val contentLink = primaryButtonBackground
    val secondaryButtonContent = contentLink
}
