package app.launchers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import notifications.NotificationsViewModel
import app.ui.screens.ShowScreenWithTopBar
import app.badge.BadgeViewModel

/**
 * Shows the top-bar screen with the notification view model, screen state and action handler.
 * Route arguments are not read.
 */
class NotificationsLauncher(
    private val nav: NavHostController,
    private val notificationsViewModel: NotificationsViewModel,
    private val vm: BadgeViewModel,
    private val repository: (TopAppBarState) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ShowScreenWithTopBar(nav, notificationsViewModel, vm, repository, Modifier)
    }
}
