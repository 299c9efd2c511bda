/*
 * Shows the user's trips, upcoming first and past after, with pull-to-refresh. tripsScreen asks
 * the view model to load trips once, pushes a top bar whose action opens the account, wires the
 * view model's error state to an error dialog and drops null entries from both lists. If both
 * lists end up empty, it shows a scrollable empty state; otherwise tripsListContent draws the
 * list. Either way, the same isRefreshing flow drives the indicator, and a pull calls
 * refreshTrips.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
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
import androidx.navigation.NavHostController
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.errors.TripErrorCode
import app.errors.ErrorDialog as ApiErrorDialog
import app.ui.topbar.TopAppBarViewModel
import com.meltenor.meltenor.network.models.trips.TripData
import app.trips.coroutines.TripsViewModel
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import com.meltenor.meltenor.navigation.states.TopAppBarState

@OptIn(ExperimentalMaterialApi::class)
@Composable
    fun tripsListContent(upcomingTrips: List<TripData>, pastTrips: List<TripData>, navigator: NavHostController, viewModel: TripsViewModel, modifier: Modifier = Modifier) {
        val context = LocalContext.current
        val isRefreshing by viewModel.isRefreshing.collectAsState()
        // The pull state reads isRefreshing from the view model's flow, so the indicator stays up
        // until the view model sets it back to false.
        val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.refreshTrips() })

        // The pullRefresh modifier sits on the Box, so drags in the list inside it reach the pull
        // state.
        Box(modifier = modifier.pullRefresh(pullRefreshState)) {
            // Espaço inferior reservado para não cobrir o último item
            LazyColumn(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 72.dp)
            ) {
                // Upcoming trips come first and open editable (".../false"); past ones are drawn
                // dimmed and open read-only (".../true").
                items(upcomingTrips.size) { index -> TripListItemContent(upcomingTrips, context, navigator, index) }
                // Past trips are passed one item at a time, while upcoming rows get the whole list
                // and an index.
                items(pastTrips) { trip -> TripItemContent(trip, context, navigator) }
            }
            // It is drawn after the list, so it sits above it at the top centre.
            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun tripsScreen(
    navController: NavHostController,
    viewModel: TripsViewModel,
    mainViewModel: TopAppBarViewModel,
    modifier: Modifier = Modifier
) {
    val title = stringResource(2131887179)
    // Here the second argument holds the profile button and the third is empty, the reverse of the
    // trip detail screen's back arrow.
    val topAppBarState = TopAppBarState(
        title,
        { ProfileIconButton(navController) },
        {}
    )

    // Keyed on Unit, loading runs once per entry into composition; later updates come from a pull
    // calling refreshTrips.
    LaunchedEffect(Unit) {
        viewModel.loadTrips()
    }

    // Keyed on mainViewModel, so the top bar is set once per view model.
    LaunchedEffect(mainViewModel) {
        mainViewModel.setTopAppBarState(topAppBarState)
    }

    ApiErrorDialog(
        viewModel.errorKey.value,
        viewModel.errorCode.value,
        navController,
        TripErrorCode.LOOKUP::getTitleForKey,
        TripErrorCode.LOOKUP::getMessageForKey
    ) { viewModel.clearError() }

    // Example: upcoming [null, null] and past [] both become empty here, so the empty state is
    // shown.
    val upcomingTrips = viewModel.upcomingTrips.value.filterNotNull()
    val pastTrips = viewModel.pastTrips.value.filterNotNull()

    if (upcomingTrips.isEmpty() && pastTrips.isEmpty()) {
        // Estado vazio rolável, para que o gesto de atualizar continue funcionando
        val isRefreshing by viewModel.isRefreshing.collectAsState()
        val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.refreshTrips() })

        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            EmptyStateView.Content(
                EmptyStateItem.Trips,
                Modifier.fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .verticalScroll(rememberScrollState())
            )
            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    } else {
        tripsListContent(upcomingTrips, pastTrips, navController, viewModel)
    }
}

/** The top bar's action on the trips tab: opens the account. */
@Composable
fun ProfileIconButton(navController: NavHostController) {
    // Navigates by the route string account, which has to exist in the NavHost graph or navigate
    // throws.
    IconButton(onClick = { navController.navigate("account") }) {
        Icon(Icons.Default.AccountCircle, contentDescription = null)
    }
}
