package app.launchers

import app.activity.ui.ActivityScreenRoute
import app.activity.ActivityViewModel
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import notifications.NotificationsViewModel
import app.badge.BadgeViewModel

/**
 * Renders the activity screen with the injected view models and the top bar handler. The back
 * stack entry is not read.
 */
class ActivityLauncher(
    private val nav: NavHostController,
    private val activityVm: ActivityViewModel,
    private val notificationsViewModel: NotificationsViewModel,
    private val vm: BadgeViewModel,
    private val repository: (TopAppBarState) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ActivityScreenRoute(nav, activityVm, notificationsViewModel, vm, repository)
    }
}
