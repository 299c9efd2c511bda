package app.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.utils.ConnectivityHolder
import app.model.InvoiceCountry
import backend.BackendServer
import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.auth.SendEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyEmailRequest
import app.activity.ui.ActivityPushSetupSuspend
import com.onesignal.OneSignal
import core.KeystoreProvider
import io.intercom.android.sdk.Intercom
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import notifications.NotificationsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The home tab's view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val server = BackendServer.shared
    private val prefs get() = KeystoreProvider.securePreferences

    @Before
    fun signIn(): Unit = runBlocking {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        ConnectivityHolder.connectivityManager = manager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // MelteNorApp passes placeholder keys, which Intercom refuses; a well-formed test key lets the user hash through.
        Intercom.initialize(ApplicationProvider.getApplicationContext(), "android_sdk-" + "0".repeat(40), "test")
        val email = "home-${UUID.randomUUID()}@example.com"
        NetworkModule.accountsService.sendEmail("", SendEmailRequest(email))
        val token = NetworkModule.accountsService.verifyEmail("", VerifyEmailRequest(code = server.emailCode(email)!!, email = email)).body()!!
        prefs.edit().putString("ZTXAccessToken", token.accessToken).commit()
        Unit
    }

    /** Runs the main looper until the view model's coroutine has come back. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun createTrip(): String = runBlocking {
        val start = LocalDate.now()
        NetworkModule.apiService.createTrip(APIService.TripCreation(start.toString(), start.plusDays(5).toString(), "FR", "FR", "cdg", null, null, null))
            .body()!!.data.tripID
    }

    private fun ActivityViewModel.load() {
        fetchActivity()
        await { !isRefreshing.value && meta.value != null }
    }

    @Test
    fun feedWithoutTripHasNoCurrentTripAndSavesTheMeta() {
        val vm = ActivityViewModel()
        vm.load()

        assertNull(vm.currentTrip.value)
        assertEquals(300, prefs.getInt("minAmountSerialNb", 0))
        assertEquals(1000, prefs.getInt("minAmountPaymentProof", 0))
        assertTrue(prefs.contains("forceWebKYC") && !prefs.getBoolean("forceWebKYC", true))
        // One card per activity, styled by its type.
        assertEquals(
            listOf(InvoiceCountry.PROFILE, InvoiceCountry.TRAVEL_DOCUMENTS, InvoiceCountry.REFUND_METHOD),
            vm.activityData.value.map { InvoiceCountry.fromType(it.type) },
        )
    }

    @Test
    fun ownTripBecomesTheCurrentTripCardAndNamesAreSaved(): Unit = runBlocking {
        NetworkModule.apiService.updateProfile(APIService.ProfileUpdate("Ana", "Lee", "1990-01-02", "US", "1 Main St", null, "10001", "New York", "US", "US", "5550100"))
        val tripId = createTrip()
        val vm = ActivityViewModel()
        vm.load()

        assertEquals("api/v2/trips/$tripId", vm.currentTrip.value!!.target)
        assertEquals(tripId, vm.currentTrip.value!!.target!!.drop(13))
        assertEquals("Ana", prefs.getString("ZTXUserFirstName", null))
        assertTrue(prefs.getString("ZTXUserFullName", null)!!.contains("Lee"))
        assertEquals(InvoiceCountry.TRIP, InvoiceCountry.fromType(vm.currentTrip.value!!.type))
        assertEquals(InvoiceCountry.HELP, InvoiceCountry.fromType("CARD_SOMETHING_NEW") ?: InvoiceCountry.HELP)
    }

    @Test
    fun notificationsReadOneThenAllAndTheBadgeFollows() {
        createTrip()
        createTrip()
        val vm = NotificationsViewModel()
        vm.fetchNotifications()
        await { vm.notifications.value.isNotEmpty() && !vm.isLoading.value }
        assertEquals(2, vm.unreadCount.intValue)

        vm.markAsRead(vm.notifications.value.first().notificationID)
        await { vm.markAsReadSuccess.value }
        vm.fetchNotifications()
        await { vm.unreadCount.intValue == 1 }
        assertEquals("read", vm.notifications.value.first().status)

        vm.markAllAsRead()
        await { vm.unreadCount.intValue == 0 }
        assertTrue(vm.notifications.value.all { it.status == "read" })
        assertNull(vm.errorMessage.value)
    }

    @Test
    fun pushSetupLoadsTheTabAndLogsTheUserIntoOneSignal(): Unit = runBlocking {
        prefs.edit().putString("ZTXUserEmail", "push@example.com").commit()
        val feed = ActivityViewModel()
        val notifications = NotificationsViewModel()
        ActivityPushSetupSuspend(this, notifications, feed)
        await { feed.meta.value != null && !notifications.isLoading.value }
        assertEquals("push@example.com", OneSignal.User.externalId)
    }
}
