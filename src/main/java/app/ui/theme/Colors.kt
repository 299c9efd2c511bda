package app.ui.theme

import app.theme.ColorPalette

// Names kept from the callers; values chosen to stay readable on the white rows that use them.
val textRed = ColorPalette.onSurface
val textWhite = ColorPalette.onSurfaceVariant
val iconTint = ColorPalette.weakContent
val badgeColor = ColorPalette.error
val SearchBarBackground = ColorPalette.fieldBackground
val StepperProgressColor = ColorPalette.primary
val StepperTrackColor = ColorPalette.surfaceDim
val TextAccentColor = ColorPalette.primary
