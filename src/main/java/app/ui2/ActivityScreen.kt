/*
 * Wraps the app content in composition locals: the user state view model, a snackbar host state,
 * and a density whose font scale is clamped.
 */
package app.ui2

import app.ui.ReferralViewModel
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import app.ui2.ComposableLambdaHolder
import user.UserStateContext
import user.UserStateViewModel
import androidx.compose.ui.platform.LocalDensity

@Composable
fun ActivityScreen(viewModel: UserStateViewModel) {
    // remember keeps one SnackbarHostState across recompositions. It is provided through
    // ReferralViewModel.
    val context = remember { SnackbarHostState() }
    val currentDensity = LocalDensity.current
    // Keep the font scale between 0.75 and 1
    val scale = currentDensity.fontScale.coerceIn(0.75f, 1f)
    // Screen density is kept as is and only the font scale changes. A system scale of 1.3 becomes
    // 1.0, and 0.5 becomes 0.75.
    val mobileColorsTheme = Density(currentDensity.density.toFloat(), scale.toFloat())

    // The content lambda is MainContent, reached through ComposableLambdaHolder.
    CompositionLocalProvider(
        UserStateContext.provides(viewModel),
        ReferralViewModel.provides(context),
        LocalDensity provides mobileColorsTheme,
        content = app.ui2.ComposableLambdaHolder.contentLambda,
    )
}
