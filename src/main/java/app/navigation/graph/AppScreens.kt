/*
 * Builds the app's root Compose UI. MainContent creates the nav controller, starts navigation
 * tracking, sends intents that reach the running activity to deep-link handling, then calls
 * AppHost. AppHost remembers one instance of each view model and controller and hands them to the
 * scaffold's slots, so those slots share them. TabContent draws the bottom bar only on four tab
 * routes. HomeScreen hosts the graph that AppNavGraph builds from the same objects, starting at
 * "home".
 */
package app.navigation.graph

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.util.Consumer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.account.refundmethods.TripDateHandler
import app.badge.BadgeViewModel
import app.activity.ActivityViewModel
import app.auth.viewmodel.AuthViewModel
import bankcodes.BankCodeViewModel
import app.intercom.ui.BottomNavBar
import app.intercom.ui.ChatLauncherButton
import app.intercom.ui.PresentChatButton
import app.ui.ReferralViewModel as LocalReferralViewModel
import app.profile.ProfileViewModel
import app.sumsub.viewmodel.SumsubViewModel
import app.taxfree.TaxFreeFormViewModel
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.TripsViewModel
import app.ui.AppScaffold
import androidx.compose.material3.SnackbarHostState
import app.ui.topbar.TopAppBarViewModel
import countries.CountrySelector
import app.upload.UploadController
import com.meltenor.meltenor.activity.MainActivity
import destinations.AcceptAllDestinations
import navtracking.NavigationTrackingEffect
import notifications.NotificationsViewModel
import tracking.Tracking

/**
 * Places the chat presentation button and the chat launcher; bottomPadding goes only to the first,
 * the nav controller only to the second.
 */
@Composable
fun Toolbar(navController: NavHostController, bottomPadding: Int) {
    run {
        PresentChatButton(bottomPadding)
        ChatLauncherButton(navController = navController)
    }
}

@Composable
fun TabContent(
    navController: NavHostController,
    bottomPadding: Int
) {
    // Read through currentRoute, so navigating to another destination recomposes this and shows or
    // hides the bar.
    val currentRoute = navController.currentRoute()
    // Example: on "trips" the bar is drawn with bottomPadding; on "home" or a null route nothing
    // is drawn.
    when (currentRoute) {
        "activity", "more", "trips", "notifications" -> BottomNavBar(navController, bottomPadding)
        else -> Unit
    }
}

/**
 * The arguments to AppNavGraph follow a different order than this parameter list, so when adding
 * one, match it by position against AppNavGraph's own signature.
 */
@Composable
fun HomeScreen(
    navController: NavHostController,
    topAppBarViewModel: TopAppBarViewModel,
    activityViewModel: ActivityViewModel,
    taxFreeFormViewModel: TaxFreeFormViewModel,
    tripViewModel: TripViewModel,
    tripsViewModel: TripsViewModel,
    profileViewModel: ProfileViewModel,
    countrySelectorViewModel: CountrySelector,
    uploadController: UploadController,
    exitPointsViewModel: ExitPointsViewModel,
    notificationsViewModel: NotificationsViewModel,
    authViewModel: AuthViewModel,
    bankCodeViewModel: BankCodeViewModel,
    sumsubViewModel: SumsubViewModel,
    screenStore: ProfileViewModel,
    accountStore: BadgeViewModel,
    modifier: Modifier
) {
    // startDestination must name a route that AppNavGraph registers.
    NavHost(
        navController,
        startDestination = "home",
        modifier = modifier,
        builder = AppNavGraph(
            uploadController,
            countrySelectorViewModel,
            activityViewModel,
            authViewModel,
            sumsubViewModel,
            screenStore,
            taxFreeFormViewModel,
            navController,
            topAppBarViewModel,
            exitPointsViewModel,
            tripViewModel,
            tripsViewModel,
            notificationsViewModel,
            accountStore,
            profileViewModel,
            bankCodeViewModel,
        )
    )
}

/**
 * Takes a SnackbarHostState named referralViewModel and gives it only to ErrorContent in the top
 * bar's end slot.
 */
@Composable
fun AppHost(navController: NavHostController, referralViewModel: SnackbarHostState, modifier: Modifier = Modifier) {

    // These are remembered, so they survive recomposition of AppHost; one
    // instance of each is handed to every slot below so they share it.
    val taxFreeFormViewModel = remember { TaxFreeFormViewModel() }
    val tripViewModel = remember { TripViewModel() }
    val tripsViewModel = remember { TripsViewModel() }
    val profileViewModel = remember { ProfileViewModel() }
    val countrySelectorViewModel = remember { CountrySelector() }
    val exitPointsViewModel = remember { ExitPointsViewModel() }
    // Its unreadCount.intValue is read inside the bottomBar lambda and passed to TabContent as
    // bottomPadding.
    val notificationsViewModel = remember { NotificationsViewModel() }

    val topAppBarViewModel: TopAppBarViewModel = remember { TopAppBarViewModel() }
    val authViewModel = remember { AuthViewModel() }
    val bankCodeViewModel = remember { BankCodeViewModel() }
    val sumsubViewModel = remember { SumsubViewModel() }
    // The More tab's store is the profile every screen opened from it reads: one instance.
    val screenStore: ProfileViewModel = profileViewModel
    val accountStore: BadgeViewModel = remember { BadgeViewModel() }

    val uploadController = remember { UploadController() }

    // Created here, not in the content slot, which recomposes whenever the scaffold's padding changes.
    val activityViewModel = remember { ActivityViewModel() }
    // Each slot lambda reads the remembered objects above; the content lambda receives the
    // scaffold's padding as it and forwards it as paddingValues.
    AppScaffold(
        topBar = {
            TopAppBarContent(
                navController = navController,
                viewModel = topAppBarViewModel
            )
        },
        bottomBar = { TabContent(navController, notificationsViewModel.unreadCount.intValue) },
        topBarEndContent = { ErrorContent(referralViewModel) },
        floatingActionButton = { TripDateHandler(navController) },
        content = { TripCreationContent(
            paddingValues = it,
            uploadController = uploadController,
            countrySelectorViewModel = countrySelectorViewModel,
            activityViewModel = activityViewModel,
            authViewModel = authViewModel,
            sumsubViewModel = sumsubViewModel,
            screenStore = screenStore,
            taxFreeFormViewModel = taxFreeFormViewModel,
            navController = navController,
            exitPointsViewModel = exitPointsViewModel,
            topAppBarViewModel = topAppBarViewModel,
            tripViewModel = tripViewModel,
            tripsViewModel = tripsViewModel,
            notificationsViewModel = notificationsViewModel,
            accountStore = accountStore,
            profileViewModel = profileViewModel,
            bankCodeViewModel = bankCodeViewModel,
        ) },
    )
}

/**
 * New-intent deep links are handled only when the local context casts to MainActivity, because the
 * listener is attached only then.
 */
@Composable
fun MainContent() {
    val navController = rememberNavController()
    // A new AcceptAllDestinations is built on each recomposition; rememberUpdatedState below keeps
    // the latest one in a State that the tracking effect reads.
    val destinationPredicate = AcceptAllDestinations()
    val trackingCore = Tracking.getInstance(null)
    // Wrapped in State so the effect can read the current value without restarting; here it is
    // always true.
    val trackArguments = rememberUpdatedState(true)
    val currentDestinationPredicate = rememberUpdatedState(destinationPredicate)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Navigation tracking, restarted when the lifecycle owner or the nav controller changes.
    DisposableEffect(
        lifecycleOwner,
        navController,
        NavigationTrackingEffect(navController, trackingCore, lifecycleOwner, trackArguments, currentDestinationPredicate)
    )

    val referralViewModel = LocalReferralViewModel.current
    val context: Context = LocalContext.current

    // Hands intents that reach the running activity to the nav controller.
    DisposableEffect(navController) {
        // Each intent reaching the running activity goes to handleDeepLink, which navigates when
        // the graph has a matching deep link.
        val listener = Consumer<Intent> { intent -> navController.handleDeepLink(intent) }
        // With as?, any other context gives null, so no listener is registered and onDispose does
        // nothing.
        val activity: ComponentActivity? = context as? MainActivity
        activity?.addOnNewIntentListener(listener)
        // Removes the same listener instance when navController changes or this leaves
        // composition, so an old controller stops receiving intents.
        onDispose { activity?.removeOnNewIntentListener(listener) }
    }

    AppHost(navController = navController, referralViewModel = referralViewModel)
}

@Composable
fun NavHostController.currentRoute(): String? {
    // Reads the back stack entry as Compose State, so callers recompose on navigation; the result
    // is null before the back stack has an entry.
    return currentBackStackEntryAsState().value?.destination?.route
}
