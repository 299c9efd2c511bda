/*
 * Renders the notifications screen. ShowScreenWithTopBar hands a top bar state to the caller,
 * shows an error dialog, and then picks between a pull-to-refresh empty state and
 * ShowDismissibleContent, which lists the notifications. Both views read the same view model:
 * isLoading drives the refresh indicators, and a pull calls fetchNotifications.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.errors.PurchaseErrorCode
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import notifications.NotificationsViewModel
import app.badge.BadgeViewModel
import app.errors.ErrorDialog as ErrorBannerHost

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowDismissibleContent(
    navController: NavController,
    viewModel: NotificationsViewModel,
    modifier: Modifier,
) {
    // Collecting isLoading as state recomposes this function whenever loading starts or stops,
    // which keeps the refresh state and the indicator in step.
    val isLoading by viewModel.isLoading.collectAsState()

    val pullRefreshState =
        androidx.compose.material.pullrefresh.rememberPullRefreshState(
            isLoading,
            { viewModel.fetchNotifications() },
        )

    // markAsReadSuccess works as a one-shot flag. It is cleared before refetching, so the next
    // recomposition reads false and does not fetch again.
    if (viewModel.markAsReadSuccess.value) {
        viewModel.markAsReadSuccess.value = false
        viewModel.fetchNotifications()
    }

    val context = LocalContext.current

    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        // Only this list is placed under the pullRefresh modifier. The bottom padding leaves 72dp
        // of scrollable space after the last row.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
            contentPadding =
                androidx.compose.foundation.layout.PaddingValues(
                    bottom = 72.dp,
                ),
        ) {
            NotificationsContent(viewModel, context, navController)
        }
        // The indicator is declared after the list in the same Box, so it draws over the list,
        // pinned to the top centre.
        androidx.compose.material.pullrefresh.PullRefreshIndicator(
            isLoading,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowScreenWithTopBar(
    navController: NavController,
    viewModel: NotificationsViewModel,
    screenViewModel: BadgeViewModel,
    topBarActionHandler: (TopAppBarState) -> Unit,
    modifier: Modifier,
) {
    val items by screenViewModel.badgeCount.collectAsState()
    val title = stringResource(R.string.notifications_title)
    // The actions lambda shows TopBarActions with the badge count read in this composition.
    val state = TopAppBarState(title, { TopBarActions(navController, viewModel, items) }, {})

    // The effect is keyed on the handler, so the state is passed on when the handler instance
    // changes, not on every recomposition.
    LaunchedEffect(topBarActionHandler) {
        topBarActionHandler(state)
    }

    val errorMessage = viewModel.errorMessage.value
    val purchaseErrorCode = viewModel.errorCode.value
    // Dialog titles and messages are looked up through PurchaseErrorCode.LOOKUP. Dismissing the
    // dialog clears the message through setErrorMessage(null).
    ErrorBannerHost(
        errorMessage = errorMessage,
        errorCode = purchaseErrorCode,
        navController = navController,
        getTitleRes = PurchaseErrorCode.LOOKUP::getTitleForKey,
        getMessageRes = PurchaseErrorCode.LOOKUP::getMessageForKey,
        onDismiss = { viewModel.setErrorMessage(null) },
    )

    val notifications = viewModel.notifications.value

    // With no notifications, the empty state gets its own refresh state and indicator, so the user
    // can still pull to reload.
    if (notifications.isEmpty()) {
        // Show empty state
        val isLoadingState by viewModel.isLoading.collectAsState()

        val pullRefreshState =
            androidx.compose.material.pullrefresh.rememberPullRefreshState(
                isLoadingState,
                { viewModel.fetchNotifications() },
            )

        Box(modifier = modifier.pullRefresh(pullRefreshState)) {
            // verticalScroll makes the empty state scrollable, which pullRefresh needs because it
            // reacts to nested scroll from its content.
            EmptyStateView.Content(
                item = EmptyStateItem.Notifications,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .verticalScroll(rememberScrollState()),
            )

            androidx.compose.material.pullrefresh.PullRefreshIndicator(
                isLoadingState,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
            )
        }
    } else {
        // Show normal content with notifications
        ShowDismissibleContent(navController, viewModel, modifier)
    }
}
