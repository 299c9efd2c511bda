package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.checkout.TopBarActionHandler
import notifications.NotificationsViewModel
import screens.ShowScreenWithTopBar
import screenstate.ScreenState

/**
 * Shows the top-bar screen with the notification view model, screen state and action handler.
 * Route arguments are not read, and null fills the last parameter.
 */
class TripDetailsRoute(
    private val nav: NavHostController,
    private val notificationsViewModel: NotificationsViewModel,
    private val vm: ScreenState,
    private val repository: TopBarActionHandler,
) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        ShowScreenWithTopBar(nav, notificationsViewModel, vm, repository, null)
    }
}
