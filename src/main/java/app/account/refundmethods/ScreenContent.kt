package app.account.refundmethods

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.profile.ProfileViewModel

/**
 * Forwards every argument unchanged to RefundMethodsScreen. Named arguments keep the parameter
 * order irrelevant.
 */
@Composable
fun ScreenContent(
    navController: i4.k_2,
    viewModel: ProfileViewModel,
    callback: RefundMethodsCallback,
    modifier: Modifier
) = RefundMethodsScreen(
    viewModel = viewModel,
    callback = callback,
    modifier = modifier,
    navController = navController
)
