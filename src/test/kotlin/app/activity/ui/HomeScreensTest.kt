/*
 * Renders the home tab's Compose screens inside a ComponentActivity and checks what the user sees
 * after taps. Two tests use fixed data: the billing-address cards and a hand-built trip card. The
 * notification tests sign in through HomeTestSupport, create two trips so the server holds two
 * unread notifications, and share one NotificationsViewModel between the screen and the
 * assertions. Waiting is done by await, which idles the main looper inside compose.waitUntil so
 * that coroutine results reach state before the next finder runs.
 */
package app.activity.ui

import app.withComponentActivity
import android.content.Context
import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.activity.HomeTestSupport
import app.badge.BadgeViewModel
import app.emptystate.BillingCountry
import app.emptystate.showAddress
import app.intercom.ui.BottomNavBar
import app.ui.screens.ShowScreenWithTopBar
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.activity.ActivityAttributes
import com.meltenor.meltenor.network.models.activity.ActivityData
import com.meltenor.meltenor.network.models.activity.TripDetails
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import notifications.NotificationsViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.AppTheme

/** The request-invoice and notifications screens as the user sees them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    /**
     * The compose rule is only created here; withComponentActivity below wraps it in the rule
     * chain JUnit actually applies.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    /** Waits for the stand-in's answer, running the main looper where the view model's coroutine resumes. */
    private fun await(done: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    @Test
    fun requestInvoiceShowsTheAddressCardOfEachCountry() {
        // The screen first, then the card alone for each country.
        val country = mutableStateOf<BillingCountry?>(null)
        // A single setContent is allowed per test, so switching between the full screen and single
        // cards goes through the country state.
        compose.setContent {
            AppTheme(false) {
                // While country is null the whole request-invoice screen shows; setting a country
                // swaps in that country's address card alone.
                country.value?.let { showAddress(it) } ?: RequestInvoiceScreen(rememberNavController(), {}, Modifier)
            }
        }
        // The screen opens on the French address, whose tax label is "SIRET :".
        compose.onNodeWithText("SIRET :").assertExists()
        // Tapping a language chip switches the address card, here to the Spanish one with "IVA:".
        compose.onNodeWithText("ES").performClick()
        compose.onNodeWithText("IVA:").assertExists()
        // Switching to "EN" shows "SIRET :" again, the same label the screen opened with.
        compose.onNodeWithText("EN").performClick()
        compose.onNodeWithText("SIRET :").assertExists()

        // The labels differ in spacing and punctuation, for example "TVA :" against "IVA:", and
        // they are matched as exact text.
        val taxLabels = mapOf(
            BillingCountry.BELGIAN_DUTCH to "BTW:", BillingCountry.FRENCH to "SIRET :",
            BillingCountry.BELGIAN_FRENCH to "TVA :", BillingCountry.SPANISH to "IVA:",
        )
        for ((entry, label) in taxLabels) {
            // Writing the state recomposes the content, so the next finder checks the card of the
            // new country.
            country.value = entry
            compose.onNodeWithText(label).assertExists()
        }
    }

    @Test
    fun theTripCardOfATripThatStartedYesterdayReadsOneDayAgo() {
        // Going back 30 hours puts the start at least one whole day before now whatever the time
        // of day, so the card reads one day ago.
        val start = OffsetDateTime.now().minusHours(30)
        // The start time carries its offset through the XXX pattern, for example "+02:00", so it
        // is parsed back to the same instant.
        val details = TripDetails(start.toLocalDate().toString(), start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")), "FR", 240.0, 24.0, "EUR")
        // The card is built by hand with the current-trip type, so no server is involved in this
        // test.
        val card = ActivityData("CARD_TRIP_CURRENT", "api/v2/trips/t", null, ActivityAttributes("Trip", "FR", null, null, details, null))
        compose.setContent { AppTheme(false) { ActivityTripCardLambda(card, rememberNavController()).Content() } }
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        // The expected text comes from the plural resource with a quantity of 1, so it matches
        // whatever the resource's wording is.
        compose.onNodeWithText(resources.getQuantityString(R.plurals.days_ago_schedule, 1, 1)).assertExists()
    }

    @Test
    fun tappingANotificationReadsItAndOpensItsTrip() {
        // These tests call signIn themselves because the class has no @Before step.
        HomeTestSupport.signIn()
        val tripId = HomeTestSupport.createTrip()
        HomeTestSupport.createTrip()
        val vm = NotificationsViewModel()
        vm.fetchNotifications()
        compose.setContent {
            AppTheme(false) {
                val nav = rememberNavController()
                // Only the two routes this test needs are registered: the notifications screen and
                // a trip route that just prints its id.
                NavHost(nav, startDestination = "notifications") {
                    composable("notifications") { ShowScreenWithTopBar(nav, vm, BadgeViewModel(), {}, Modifier) }
                    // The placeholder trip screen shows "trip " followed by the tripId argument,
                    // so the navigation can be checked by text.
                    composable("tripDetails/{tripId}/{isArchived}") { Text("trip " + it.arguments?.getString("tripId")) }
                }
            }
        }
        // Two unread notifications show that the fetch for both trips has finished before anything
        // is tapped.
        await { vm.unreadCount.intValue == 2 }
        // Newest first: the second trip's notification, then the first one's.
        compose.onAllNodes(androidx.compose.ui.test.hasText("Trip created"))[1].performClick()
        // The tap both navigates to the trip route with the right id and marks that notification
        // read.
        compose.onNodeWithText("trip $tripId").assertExists()
        await { vm.unreadCount.intValue == 1 }
        // Index 1 of the view model's list is the tapped notification, in the same newest-first
        // order as on screen.
        assertEquals("read", vm.notifications.value[1].status)
    }

    @Test
    fun markAllReadClearsTheBottomBarBadge() {
        HomeTestSupport.signIn()
        HomeTestSupport.createTrip()
        HomeTestSupport.createTrip()
        val vm = NotificationsViewModel()
        // The screen hands its top-bar state to the callback; keeping it here lets the test render
        // the screen's actions itself.
        val topBar = mutableStateOf(TopAppBarState())
        vm.fetchNotifications()
        compose.setContent {
            AppTheme(false) {
                Column {
                    // The screen's actions, among them "Mark all as read", are shown in this Row
                    // because there is no app top bar in the test.
                    Row { topBar.value.actions(this) }
                    ShowScreenWithTopBar(rememberNavController(), vm, BadgeViewModel(), { topBar.value = it }, Modifier.weight(1f))
                    // The bottom bar reads unreadCount directly, so its badge follows each change
                    // of the view model.
                    BottomNavBar(rememberNavController(), vm.unreadCount.intValue)
                }
            }
        }
        await { vm.unreadCount.intValue == 2 }
        // The badge text sits inside a merged node, so it is searched for in the unmerged tree.
        compose.onNodeWithText("2", useUnmergedTree = true).assertExists()
        compose.onNodeWithContentDescription("Mark all as read").performClick()
        await { vm.unreadCount.intValue == 0 }
        compose.onNodeWithText("2", useUnmergedTree = true).assertDoesNotExist()
        // With no unread notifications left, the mark-all action is no longer offered.
        compose.onNodeWithContentDescription("Mark all as read").assertDoesNotExist()
    }
}
