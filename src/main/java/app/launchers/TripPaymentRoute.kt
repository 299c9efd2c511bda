package app.launchers

import activity.ActivityScreenRoute
import app.activity.ActivityViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.checkout.TopBarActionHandler
import notifications.NotificationsViewModel
import screenstate.ScreenState

/**
 * Renders the activity screen with the injected view models and the top bar handler. The back
 * stack entry and the last two parameters are not read.
 */
class TripPaymentRoute(
    private val nav: NavHostController,
    private val activityVm: ActivityViewModel,
    private val notificationsViewModel: NotificationsViewModel,
    private val vm: ScreenState,
    private val repository: TopBarActionHandler,
) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        ActivityScreenRoute(nav, activityVm, notificationsViewModel, vm, repository)
    }
}
