package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

/** The app-wide snackbar state: ActivityScreen provides it, MainContent hands it to the scaffold's snackbar host. */
val ReferralViewModel = staticCompositionLocalOf { SnackbarHostState() }
