/*
 * Shows the activity tab. The route checks the stored new-user flag and the login state, then
 * either redirects or renders the content. The content hands its top bar state to the host, loads
 * the feed once and shows purchase errors in a dialog. It lays out the feed as a pull-to-refresh
 * list. The list items and the top bar read view model state, so they recompose as that state
 * changes.
 */
package app.activity.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.activity.ActivityViewModel
import app.badge.BadgeViewModel
import app.errors.PurchaseErrorCode
import app.errors.ErrorDialog
import notifications.NotificationsViewModel
import core.KeystoreProvider
import user.UserStateContext
import com.meltenor.meltenor.navigation.states.TopAppBarState
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

// ============================================================================
// UI Components
// ============================================================================

/**
 * Main screen content: top bar with badge, activity list and pull to refresh
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
 fun ActivityScreenContent(
    navController: NavController,
    viewModel: ActivityViewModel,
    notificationsViewModel: NotificationsViewModel,
    badgeViewModel: BadgeViewModel,
    topBarHandler: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is passed on as a State rather than its value, so the badge in the bar recomposes when
    // the count changes, even after the bar state has been handed to the host.
    val badgeCount = badgeViewModel.badgeCount.collectAsState()
    val title = stringResource(2131886113)
    val state = TopAppBarState(
        title,
        { ActivityBadgeContentLambda(navController, badgeCount).Content() },
        contentLambda
    )
    // This runs again only when a different handler instance arrives; otherwise the state built on
    // later recompositions is not pushed.
    LaunchedEffect(topBarHandler) {
        topBarHandler(state)
    }
    // Keyed on Unit, so the feed and notifications load (and push is set up) once when the screen
    // enters composition.
    LaunchedEffect(Unit) {
        ActivityPushSetupSuspend(this, notificationsViewModel, viewModel)
    }

    // The error key and code come from the view model. Titles and messages are looked up through
    // PurchaseErrorCode.LOOKUP, and dismissing the dialog clears the error.
    ErrorDialog(
        viewModel.errorKey.value,
        viewModel.errorCode.value,
        navController,
        PurchaseErrorCode.LOOKUP::getTitleForKey,
        PurchaseErrorCode.LOOKUP::getMessageForKey,
        { viewModel.clearError() }
    )

    val activities = viewModel.activityData.value
    val trip = viewModel.currentTrip.value
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    // A pull calls refresh. The indicator follows isRefreshing, so the view model decides when it
    // hides.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, { viewModel.refresh() })

    Box(Modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            contentPadding = PaddingValues(16.dp, 24.dp, 16.dp, 24.dp),
            verticalArrangement = Arrangement.spacedBy(29.dp),
            content = ActivityListContentLambda(trip, activities, navController)
        )
        // It is drawn after the list inside the Box, so it sits above the first items at the top
        // centre.
        PullRefreshIndicator(
            isRefreshing.value,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Main Activity screen route with authentication check
 */
@Composable
fun ActivityScreenRoute(
    navController: NavController,
    viewModel: ActivityViewModel,
    notificationsViewModel: NotificationsViewModel,
    badgeViewModel: BadgeViewModel,
    topBarHandler: (TopAppBarState) -> Unit,
) {
    // The empty handler consumes the system back press, so back does nothing on this screen.
    BackHandler {}

    // This is read on every recomposition; a missing key counts as not a new user.
    val newUser = KeystoreProvider.securePreferences.getBoolean("ZTXNewUser", false)

    // Current user state
    val userStateViewModel = UserStateContext.current
    // Check login status
    userStateViewModel.checkLoggedIn()
    
    // New users go to customer acquisition
    if (newUser) {
        // launchSingleTop keeps a repeated navigate from stacking a second copy of the destination
        // when it is already on top.
        LaunchedEffect(Unit) { navController.navigate("customerAcquisition") { launchSingleTop = true } }
    } else if (userStateViewModel.loggedIn.value) {
        // If logged in, show the ActivityScreen content
        val email = KeystoreProvider.securePreferences
            .getString("ZTXUserEmail", "")
            .toString()
            .ifEmpty { null }
        // An empty stored email was turned into null above, so in that case no identified user is
        // registered with Intercom.
        email?.let {
            val userAttributes = Registration().withEmail(it)
            Intercom.client().loginIdentifiedUser(userAttributes)
        }

        ActivityScreenContent(
            navController = navController,
            viewModel = viewModel,
            notificationsViewModel = notificationsViewModel,
            badgeViewModel = badgeViewModel,
            topBarHandler = topBarHandler,
        )
    }else{
        // Users who are neither new nor logged in are sent to landing once, when this branch
        // enters composition.
        LaunchedEffect(Unit) { navController.navigate("landing") }
    }
}
