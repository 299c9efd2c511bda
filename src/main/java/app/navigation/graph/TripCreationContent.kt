/*
 * Hosts the home screen inside a scaffold's content slot. It forwards the navigation controller
 * and every view model and controller to HomeScreen unchanged. The only thing it builds is a
 * modifier that fits the screen to the space left by the bars and the keyboard. screenStore and
 * profileViewModel are both ProfileViewModel instances, and both are forwarded.
 */
package app.navigation.graph

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.TripsViewModel
import app.trips.coroutines.ExitPointsViewModel
import app.auth.viewmodel.AuthViewModel
import app.sumsub.viewmodel.SumsubViewModel
import app.taxfree.TaxFreeFormViewModel
import app.profile.ProfileViewModel
import app.ui.topbar.TopAppBarViewModel
import app.activity.ActivityViewModel
import notifications.NotificationsViewModel
import app.upload.UploadController
import countries.CountrySelector
import bankcodes.BankCodeViewModel
import app.badge.BadgeViewModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TripCreationContent(
    uploadController: UploadController,
    countrySelectorViewModel: CountrySelector,
    activityViewModel: ActivityViewModel,
    authViewModel: AuthViewModel,
    sumsubViewModel: SumsubViewModel,
    screenStore: ProfileViewModel,
    taxFreeFormViewModel: TaxFreeFormViewModel,
    navController: NavHostController,
    exitPointsViewModel: ExitPointsViewModel,
    topAppBarViewModel: TopAppBarViewModel,
    tripViewModel: TripViewModel,
    tripsViewModel: TripsViewModel,
    notificationsViewModel: NotificationsViewModel,
    accountStore: BadgeViewModel,
    profileViewModel: ProfileViewModel,
    bankCodeViewModel: BankCodeViewModel,
    paddingValues: PaddingValues,
) {
    // The arguments are positional, so their order must match HomeScreen's parameters, not this
    // function's. The modifier pads by the scaffold insets, marks those insets consumed, then adds
    // keyboard padding. In that order, imePadding adds only the part of the keyboard that exceeds
    // what is already consumed. For example, a 300dp keyboard over a 56dp bottom inset adds 244dp.
    HomeScreen(
        navController,
        topAppBarViewModel,
        activityViewModel,
        taxFreeFormViewModel,
        tripViewModel,
        tripsViewModel,
        profileViewModel,
        countrySelectorViewModel,
        uploadController,
        exitPointsViewModel,
        notificationsViewModel,
        authViewModel,
        bankCodeViewModel,
        sumsubViewModel,
        screenStore,
        accountStore,
        Modifier
            .padding(paddingValues)
            .consumeWindowInsets(paddingValues)
            .imePadding(),
    )
}
