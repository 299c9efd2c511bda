/*
 * Drives ActivityViewModel and NotificationsViewModel against the BackendServer-backed network
 * under Robolectric. Each test starts from a freshly signed-in user that the @Before step makes
 * through HomeTestSupport. The view models start their work and return at once, so every check
 * first calls await, which idles the main looper until a condition on the exposed state holds or
 * ten seconds pass. The feed tests read back what loading writes to KeystoreProvider's secure
 * preferences. The notification test chains mark-one, refetch and mark-all, waiting on each before
 * the next call.
 */
package app.activity

import app.profile.ProfileTestSupport
import android.os.Looper
import app.model.InvoiceCountry
import app.activity.ui.ActivityPushSetupSuspend
import com.onesignal.OneSignal
import core.KeystoreProvider
import kotlinx.coroutines.runBlocking
import notifications.NotificationsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab's view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    /**
     * A getter rather than a stored value, so each read goes back to KeystoreProvider and sees
     * whatever preferences instance it holds at that moment.
     */
    private val prefs get() = KeystoreProvider.securePreferences

    /**
     * Every test needs an access token in the secure preferences before a view model makes its
     * first request, so sign-in runs before each one.
     */
    @Before
    fun signIn() = HomeTestSupport.signIn()

    /** Runs the main looper until the view model's coroutine has come back. */
    private fun await(done: () -> Boolean) {
        // The deadline is taken once, so the whole wait is capped at ten seconds however many loop
        // passes it takes.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The assertion sits inside the loop, so a condition that never becomes true fails
            // here with "timed out" instead of hanging the run.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Idling the main looper runs the posted coroutine continuations that write the view
            // model's state; without it the condition could never change.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the network threads time to answer between looper passes.
            Thread.sleep(10)
        }
    }

    private fun createTrip() = HomeTestSupport.createTrip()

    /**
     * fetchActivity returns before the request ends, so load pairs it with the wait for its
     * result.
     */
    private fun ActivityViewModel.load() {
        fetchActivity()
        // Both parts are needed: isRefreshing may already be false before the fetch begins, and a
        // non-null meta shows the response has been applied.
        await { !isRefreshing.value && meta.value != null }
    }

    @Test
    fun feedWithoutTripHasNoCurrentTripAndSavesTheMeta() {
        val vm = ActivityViewModel()
        vm.load()

        assertNull(vm.currentTrip.value)
        // These values reach the preferences only through the meta that the feed response carries;
        // the default of 0 would show that nothing was written.
        assertEquals(300, prefs.getInt("minAmountSerialNb", 0))
        assertEquals(1000, prefs.getInt("minAmountPaymentProof", 0))
        // contains is checked first because getBoolean's default of true would hide a key that was
        // never written.
        assertTrue(prefs.contains("forceWebKYC") && !prefs.getBoolean("forceWebKYC", true))
        // One card per activity, styled by its type.
        assertEquals(
            listOf(InvoiceCountry.PROFILE, InvoiceCountry.TRAVEL_DOCUMENTS, InvoiceCountry.REFUND_METHOD),
            vm.activityData.value.map { InvoiceCountry.fromType(it.type) },
        )
    }

    @Test
    fun ownTripBecomesTheCurrentTripCardAndNamesAreSaved(): Unit = runBlocking {
        // A complete profile is stored first so the feed answers with the user's names, which load
        // then saves.
        ProfileTestSupport.storeCompleteProfile()
        val tripId = createTrip()
        val vm = ActivityViewModel()
        vm.load()

        // The card's target is the API path of the trip, built from the id that createTrip
        // returned.
        assertEquals("api/v2/trips/$tripId", vm.currentTrip.value!!.target)
        // The prefix "api/v2/trips/" is 13 characters long, so dropping 13 leaves exactly the trip
        // id.
        assertEquals(tripId, vm.currentTrip.value!!.target!!.drop(13))
        assertEquals("Ana", prefs.getString("ZTXUserFirstName", null))
        assertTrue(prefs.getString("ZTXUserFullName", null)!!.contains("Lee"))
        assertEquals(InvoiceCountry.TRIP, InvoiceCountry.fromType(vm.currentTrip.value!!.type))
        // An unknown card type ends up as HELP, either from fromType itself or from the elvis
        // fallback used at this call site.
        assertEquals(InvoiceCountry.HELP, InvoiceCountry.fromType("CARD_SOMETHING_NEW") ?: InvoiceCountry.HELP)
    }

    @Test
    fun notificationsReadOneThenAllAndTheBadgeFollows() {
        // Each created trip also gives the user one unread notification, so two trips give the
        // unread count of 2 checked below.
        createTrip()
        createTrip()
        val vm = NotificationsViewModel()
        vm.fetchNotifications()
        await { vm.notifications.value.isNotEmpty() && !vm.isLoading.value }
        assertEquals(2, vm.unreadCount.intValue)

        // The first notification in the list is the one marked read.
        vm.markAsRead(vm.notifications.value.first().notificationID)
        await { vm.markAsReadSuccess.value }
        // The list is fetched again so that the status and the count come from the server after
        // the change.
        vm.fetchNotifications()
        await { vm.unreadCount.intValue == 1 }
        assertEquals("read", vm.notifications.value.first().status)

        // Marking all as read is waited on through the count alone, then every status is checked.
        vm.markAllAsRead()
        await { vm.unreadCount.intValue == 0 }
        assertTrue(vm.notifications.value.all { it.status == "read" })
        assertNull(vm.errorMessage.value)
    }

    @Test
    fun pushSetupLoadsTheTabAndLogsTheUserIntoOneSignal(): Unit = runBlocking {
        // commit writes at once, so the e-mail is in place before the push setup reads it.
        prefs.edit().putString("ZTXUserEmail", "push@example.com").commit()
        val feed = ActivityViewModel()
        val notifications = NotificationsViewModel()
        // The test's runBlocking scope is passed in, so the setup's coroutines run on this
        // blocking scope while await idles the main looper.
        ActivityPushSetupSuspend(this, notifications, feed)
        await { feed.meta.value != null && !notifications.isLoading.value }
        // The stored e-mail becomes the OneSignal external id, which shows that the push setup
        // logged this user in.
        assertEquals("push@example.com", OneSignal.User.externalId)
    }
}
