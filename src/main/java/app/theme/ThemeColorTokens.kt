/*
 * Maps ColorPalette entries to named Compose colour tokens. Tokens often copy other tokens,
 * forming chains that end at one palette entry. ColorsConfigurator reads the first group to fill
 * the SNS colour scope; the second group gives screens further names for the same few palette
 * colours. Every member is a read-only val, and object properties initialize top to bottom, so
 * each alias must stay below the val it copies.
 */
package app.theme

// Semantic colour tokens; many of them are aliases of one another.
internal object ThemeColorTokens {
    val cardBackground = ColorPalette.surface
    val surfaceMuted = ColorPalette.surfaceMuted
    val primaryPressed = ColorPalette.primaryPressed
    val surfaceDim = ColorPalette.surfaceDim
    val backgroundCommon = ColorPalette.background
    val surfaceBright = ColorPalette.surfaceBright
    val brand = ColorPalette.primary
    val overlay = ColorPalette.overlay
    val fieldBackground = ColorPalette.fieldBackground
    val outline = ColorPalette.outline
    val neutralStrong = ColorPalette.onSurface
    val neutralWeak = ColorPalette.weakContent
    val primaryButtonPressed = primaryPressed
    val success = ColorPalette.successContent
    val error = ColorPalette.error
    val handle = ColorPalette.bottomSheetHandle
    val outlineMuted = ColorPalette.outlineMuted
    /**
     * brandPrimary, brandAccent, brandContent, infoAccent, infoText, contentInfo, contentWarning,
     * primaryButtonBackground, contentLink, secondaryButtonContent and contentLinkValue all chain
     * back to brand, so changing ColorPalette.primary recolours all of them.
     */
    val brandPrimary = brand
    /**
     * warningSurface copies fieldBackground, so the SNS backgroundWarning slot matches the field
     * background.
     */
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
    /**
     * placeholder is neutralWeak, which is ColorPalette.weakContent; contentWeak and
     * fieldPlaceholder copy it in turn.
     */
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
    /**
     * contentWarning copies contentInfo and therefore resolves to ColorPalette.primary, not to a
     * separate palette entry.
     */
    val contentWarning = contentInfo
    val contentWeak = placeholder
    val bottomSheetBackground = sheetBackground
    val primaryButtonHighlighted = ColorPalette.primaryHighlighted
    val primaryButtonBackground = contentWarning
    val cameraBackground = ColorPalette.onSurface
    val bottomSheetHandle = handle
    /**
     * fieldContent and fieldTint reach ColorPalette.onSurface through cameraBackground. That is
     * the same colour as contentNeutral; cards sit on ColorPalette.surface so their text stays readable.
     */
    val fieldContent = cameraBackground
    val fieldTint = fieldContent
    val listSelectedItemBackground = selectedBackground
    val contentLink = primaryButtonBackground
    val secondaryButtonContent = contentLink

    // Tokens that screens read by name.
    @get:JvmName("getTextPrimaryToken") val TextPrimary = ColorPalette.onSurface
    /**
     * TextPrimary is ColorPalette.onSurface, and every lower-case alias from here to
     * fieldBorderValue holds that one colour.
     */
    val textPrimary = TextPrimary
    val primaryText = TextPrimary
    val contentPrimary = TextPrimary
    val contentTitle = TextPrimary
    val titleText = TextPrimary
    val titleColor = TextPrimary
    val headingText = TextPrimary
    val headingColor = TextPrimary
    val SectionTitle = TextPrimary
    val textCommon = TextPrimary
    val bodyText = TextPrimary
    val menuItemText = TextPrimary
    val metricValueText = TextPrimary
    val fieldBorderValue = TextPrimary
    /**
     * JvmName is needed because TextSecondary and textSecondary would both compile to a getter
     * named getTextSecondary, which is a platform declaration clash; TextPrimary above gets the
     * same treatment.
     */
    @get:JvmName("getTextSecondaryToken") val TextSecondary = ColorPalette.onSurfaceVariant
    val textSecondary = TextSecondary
    val secondaryText = TextSecondary
    val contentSecondary = TextSecondary
    val secondaryLabel = TextSecondary
    val labelColor = TextSecondary
    val labelText = TextSecondary
    val Label = TextSecondary
    val captionText = TextSecondary
    val helpTextColor = TextSecondary
    val emptyStateText = TextSecondary
    val StatusText = TextSecondary
    val fieldPlaceholder = placeholder
    /**
     * Renamed for the same reason: IconTint and iconTint would share the getter getIconTint.
     */
    @get:JvmName("getIconTintToken") val IconTint = ColorPalette.onSurfaceVariant
    val iconTint = IconTint
    val chatIconTint = brand
    val disclosureTint = ColorPalette.weakContent
    val selectedTint = brand
    val contentLinkValue = contentLink
    val fieldAccent = brand
    val fieldCursor = brand
    /**
     * fieldBackgroundValue is ColorPalette.background, while fieldBackground above is
     * ColorPalette.fieldBackground.
     */
    val fieldBackgroundValue = ColorPalette.background
    /**
     * Accent, Highlight and ButtonBackground clash with accent, highlight and buttonBackground in
     * the same way, hence their JvmName getters.
     */
    @get:JvmName("getAccentToken") val Accent = brand
    @get:JvmName("getHighlightToken") val Highlight = ColorPalette.highlight
    val StatusTextAccent = brand
    val StatusTextHighlight = ColorPalette.emphasis
    val StatusTextAlert = critical
    val ErrorText = error
    val alertText = critical
    val alertBackground = criticalSurface
    val alertTint = critical
    val infoBackground = ColorPalette.primaryContainer
    val labelBackground = ColorPalette.surfaceMuted
    val Background = backgroundCommon
    val ScreenBackground = backgroundCommon
    val backgroundNeutral = ColorPalette.surfaceMuted
    val DialogBackground = ColorPalette.background
    val MenuBackground = ColorPalette.background
    val ProgressTrackColor = ColorPalette.surfaceDim
    val switchCheckedTrack = brand
    val stampText = ColorPalette.emphasis
    val buttonPrimary = brand
    val buttonContainer = brand
    val buttonBackground = brand
    @get:JvmName("getButtonBackgroundToken") val ButtonBackground = brand
    val CTABackground = brand
    val ButtonBackgroundAccent = accent
    val ButtonBackgroundLight = ColorPalette.primaryContainer
    /**
     * ButtonText and BadgeText use ColorPalette.background, the same colour put behind content
     * elsewhere.
     */
    val ButtonText = ColorPalette.background
    val buttonSecondary = ColorPalette.secondaryContainer
    val buttonDisabledContainer = disabled
    val primaryButtonHighlight = primaryButtonHighlighted
    val BadgeBackground = error
    val BadgeText = ColorPalette.background
    val ChipBackground = ColorPalette.secondaryContainer
    val ChipText = brand
    val OtpCellHighlight = ColorPalette.selectedBackground
    val OtpActiveBorder = brand
    val OtpErrorBorder = error
    val pendingText = ColorPalette.pending
    val pendingBackground = ColorPalette.pendingBackground
    val pendingStatusBackground = pendingBackground
    val pendingCellBackground = pendingBackground
    val validatedText = success
    val validatedStatusBackground = successSurface
    val validatedCellBackground = successSurface
    val rejectedText = critical
    val rejectedStatusBackground = criticalSurface
    val rejectedCellBackground = criticalSurface
    /**
     * The Approved, Verifying and Returned label pairs repeat the validated, pending and rejected
     * text and background colours, so each status pair exists under two sets of names.
     */
    val ApprovedLabel = success
    val ApprovedLabelBackground = successSurface
    val VerifyingLabel = ColorPalette.pending
    val VerifyingLabelBackground = ColorPalette.pendingBackground
    val ReturnedLabel = critical
    val ReturnedLabelBackground = criticalSurface
    val NeutralLabel = TextSecondary
    val NeutralLabelBackground = ColorPalette.surfaceMuted
}
