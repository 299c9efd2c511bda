package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.ScreenDocumentsScreen
import app.profile.ProfileViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

/**
 * The "more" tab: the profile hub, as route "account" shows it. The graph constructs it as
 * MoreRoute(1, tripsSource, navController, moreStore, homeCallback); the tab index and the
 * trips source are not read.
 */
class MoreRoute(
    private val tab: Int,
    private val source: Any?,
    private val store: NavController,
    private val profile: ProfileViewModel,
    private val sessionState: (TopAppBarState) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ScreenDocumentsScreen(sessionState, store, profile)
    }
}
