/*
 * Entry composable that forwards to RefundMethodsScreen, passing the top-app-bar callback as that
 * screen's navController parameter and the actual NavController as bankNavController.
 */
package app.account.refundmethods

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.profile.ProfileViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

@Composable
fun ScreenContent(
    navController: NavController,
    viewModel: ProfileViewModel,
    callback: (TopAppBarState) -> Unit,
    modifier: Modifier
) = RefundMethodsScreen(
    viewModel = viewModel,
    navController = callback,
    modifier = modifier,
    bankNavController = navController
)
