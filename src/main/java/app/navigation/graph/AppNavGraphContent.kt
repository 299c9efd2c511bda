/*
 * Holds the app's screen dependencies and, through its composable invoke, passes each of them by
 * name to HomeScreen together with a Modifier. Its field types are the plain store and repository
 * types such as AppContext and ProfileStore, not the view-model types that AppNavGraph takes.
 */
package app.navigation.graph

import activity.ActivityStore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import auth.AuthStore
import core.AppContext
import documents.DocumentsRepository
import documents.SerialNumberStore
import home.TripsSource
import more.MoreStore
import notifications.NotificationStore
import payment.PaymentStore
import profile.ProfileStore
import refund.RefundBankStore
import tff.TffRepository
import trip.ExitPointStore
import trip.TripStepperStore
import trip.TripsStore

/**
 * Every field except modifier is required. modifier falls back to the empty Modifier, so callers
 * that need no layout changes can leave it out. tripRepository is typed ProfileStore.
 */
public class AppNavGraphContent(
    val navController: NavHostController,
    val appContext: AppContext,
    val activityStore: ActivityStore,
    val tffRepository: TffRepository,
    val tripStepperStore: TripStepperStore,
    val tripsStore: TripsStore,
    val tripRepository: ProfileStore,
    val documentsRepository: DocumentsRepository,
    val serialNumberStore: SerialNumberStore,
    val exitPointStore: ExitPointStore,
    val notificationStore: NotificationStore,
    val authStore: AuthStore,
    val refundBankStore: RefundBankStore,
    val paymentStore: PaymentStore,
    val moreStore: MoreStore,
    val tripsSource: TripsSource,
    val modifier: Modifier = Modifier
) {

    /**
     * This must be called from composable code, and each time it runs it forwards the current
     * field values unchanged.
     */
    @Composable
    operator fun invoke() {
        // Named arguments tie each value to its parameter, so reordering either list cannot
        // silently swap two stores.
        HomeScreen(
            navController = navController,
            appContext = appContext,
            activityStore = activityStore,
            tffRepository = tffRepository,
            tripStepperStore = tripStepperStore,
            tripsStore = tripsStore,
            tripRepository = tripRepository,
            documentsRepository = documentsRepository,
            serialNumberStore = serialNumberStore,
            exitPointStore = exitPointStore,
            notificationStore = notificationStore,
            authStore = authStore,
            refundBankStore = refundBankStore,
            paymentStore = paymentStore,
            moreStore = moreStore,
            tripsSource = tripsSource,
            modifier = modifier
        )
    }
}
