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
import app.account.refundmethods.CallbackSwitchHandler
import app.utils.IconResolver
import bankcodes.BankCodeViewModel
import app.einvoice.EInvoiceViewModel
import app.taxrefund.TaxRefundViewModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TripCreationContent(
    callbackSwitchHandler: CallbackSwitchHandler,
    iconResolver: IconResolver,
    eInvoiceViewModel: EInvoiceViewModel,
    activityViewModel: ActivityViewModel,
    authViewModel: AuthViewModel,
    sumsubViewModel: SumsubViewModel,
    taxFreeFormViewModel: TaxFreeFormViewModel,
    navController: NavHostController,
    topAppBarViewModel: TopAppBarViewModel,
    tripsViewModel: TripsViewModel,
    tripViewModel: TripViewModel,
    exitPointsViewModel: ExitPointsViewModel,
    profileViewModel: ProfileViewModel,
    bankCodeViewModel: BankCodeViewModel,
    notificationsViewModel: NotificationsViewModel,
    taxRefundViewModel: TaxRefundViewModel,
    paddingValues: PaddingValues,
) {
    HomeScreen(
        navController,
        topAppBarViewModel,
        eInvoiceViewModel,
        taxFreeFormViewModel,
        tripViewModel,
        exitPointsViewModel,
        notificationsViewModel,
        iconResolver,
        callbackSwitchHandler,
        tripsViewModel,
        profileViewModel,
        activityViewModel,
        taxRefundViewModel,
        authViewModel,
        sumsubViewModel,
        bankCodeViewModel,
        Modifier
            .padding(paddingValues)
            .consumeWindowInsets(paddingValues)
            .imePadding(),
    )
}
