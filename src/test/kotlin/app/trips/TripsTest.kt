package app.trips

import app.profile.ProfileTestSupport
import android.app.Application
import app.goOnline
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.taxfree.TaxFreeFormViewModel
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.TripsViewModel
import backend.BackendServer
import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.auth.SendEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyEmailRequest
import core.KeystoreProvider
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Signs a new user in on the backend stand-in (token where HeaderInterceptor reads it); the device is online. */
internal fun signInToStandIn(email: String = "trips-${UUID.randomUUID()}@example.com"): BackendServer.User {
    val server = BackendServer.shared
    val context = ApplicationProvider.getApplicationContext<Application>()
    // The secure preferences are pointed at a plain private SharedPreferences file before any
    // request reads the token.
    KeystoreProvider.securePreferences = context.getSharedPreferences("secure", 0)
    goOnline()
    runBlocking {
        NetworkModule.accountsService.sendEmail("", SendEmailRequest(email))
        val token = NetworkModule.accountsService.verifyEmail("", VerifyEmailRequest(code = server.emailCode(email)!!, email = email)).body()!!
        // commit writes synchronously, so the token is stored before the caller's first request.
        KeystoreProvider.securePreferences.edit().putString("ZTXAccessToken", token.accessToken).commit()
    }
    return server.users.getValue(email)
}

/** A trip the stand-in holds for [user], arriving [from] days from today and leaving [to] days from today. */
internal fun seedTrip(user: BackendServer.User, from: Long, to: Long, archived: Boolean = false) = synchronized(BackendServer.shared) {
    // Both countries are FR; dates count days from today, so from 3 and to 6 arrive in three days
    // and leave in six.
    val fields = mutableMapOf<String, String?>(
        "arrival_date" to LocalDate.now().plusDays(from).toString(), "departure_date" to LocalDate.now().plusDays(to).toString(),
        "arrival_country" to "FR", "departure_country" to "FR",
    )
    // The user's trip list is changed under the server's lock, and the trip id is 12 characters of
    // a UUID.
    BackendServer.Trip(UUID.randomUUID().toString().take(12), fields).also { it.archived = archived; user.trips += it }
}

/** The trips view models against the backend stand-in: list, details, delete, archive, documents, promo codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripsTest {
    /** Runs what the test left on the main looper before Robolectric drops it (see SignInAndSessionTest.tearDown). */
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    private val server = BackendServer.shared
    /**
     * Set in setUp before each test, so each test has its own user with only the trips it seeds.
     */
    private lateinit var user: BackendServer.User

    @Before
    fun setUp() {
        user = signInToStandIn()
    }

    private fun trip(from: Long, to: Long, archived: Boolean = false) = seedTrip(user, from, to, archived)

    private fun purchase(trip: BackendServer.Trip, country: String, amount: Double) = synchronized(server) {
        BackendServer.Purchase(UUID.randomUUID().toString().take(12), country, amount, emptyList(), "2024-01-01T00:00:00Z")
            .also { trip.purchases += it }
    }

    /** Runs the main looper until [done] holds (the view models resume on Dispatchers.Main). */
    private fun await(done: () -> Boolean) {
        // Gives up after ten seconds with an IllegalStateException saying timed out.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs work posted to the main thread; the short sleep gives replies on other
            // threads time to arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listSplitsUpcomingFromPast() {
        val upcoming = trip(3, 6)
        // Arrived yesterday and leaves in two days, so its status is current rather than upcoming.
        val current = trip(-1, 2)
        val archived = trip(-20, -10, archived = true)
        val vm = TripsViewModel()

        vm.loadTrips()
        await { vm.upcomingTrips.value.isNotEmpty() }

        // Upcoming keeps the seeding order here, and the archived trip goes to the past list.
        assertEquals(listOf(upcoming.id, current.id), vm.upcomingTrips.value.map { it!!.tripID })
        assertEquals(listOf("upcoming", "current"), vm.upcomingTrips.value.map { it!!.status })
        assertEquals(listOf(archived.id), vm.pastTrips.value.map { it!!.tripID })
        assertFalse(vm.isRefreshing.value)
    }

    @Test
    fun detailsLoadWithTotalsAndOneGroupPerDocumentKey() {
        val trip = trip(-1, 3)
        purchase(trip, "FR", 120.0)
        purchase(trip, "de", 60.0)
        // A purchase already in a tax-free form: its country has forms and no open purchase.
        val inForm = purchase(trip, "ES", 100.0)
        synchronized(server) {
            trip.forms += BackendServer.Form("f1", "ES", listOf(inForm), "2024-01-02T00:00:00Z", "pdf1")
            inForm.formId = "f1"
        }
        val vm = TripViewModel()

        vm.loadTrip(trip.id)
        await { vm.tripData.value != null }

        // The total counts every purchase, the one already in a form too: 120 + 60 + 100 = 280.
        assertEquals(280.0, vm.tripData.value!!.total.purchaseAmount, 0.001)
        // The expected order de, ES, FR is alphabetical ignoring case; a case-sensitive sort would
        // put de last.
        assertEquals(listOf("de", "ES", "FR"), vm.documents.value)
        assertEquals(setOf("de", "FR"), vm.getPurchases()!!.keys)
        // Countries with a form show under documentStatuses, those with open purchases under
        // getPurchases.
        assertEquals(setOf("ES"), vm.documentStatuses.value!!.keys)
        assertFalse(vm.hasAllPurchases.value)
        // One form on the trip already counts as requested, while hasAllPurchases stays false.
        assertTrue(vm.isTffRequested.value)
    }

    @Test
    fun tffRequestIsDisabledWhilePurchasesAreMissingOrDocumentsPending() {
        val trip = trip(-1, 3)
        val vm = TripViewModel()
        vm.loadTrip(trip.id)
        await { vm.tripData.value != null }
        // With no purchase at all the request stays disabled.
        assertTrue(vm.isTffRequestDisabled.value)

        purchase(trip, "FR", 120.0)
        // Each change on the server needs a fresh loadTrip, since the view model keeps the data it
        // loaded last.
        vm.loadTrip(trip.id)
        await { vm.getPurchases()?.isNotEmpty() == true }
        assertFalse(vm.isTffRequestDisabled.value)
        assertFalse(vm.isTffRequested.value)

        // A pending document, even with no files, is enough to disable the request again.
        synchronized(server) { trip.pending += mapOf("id" to "p1", "created" to "2024-01-01T00:00:00Z", "files" to emptyList<Any>()) }
        vm.loadTrip(trip.id)
        await { vm.hasPendingDocuments.value }
        assertTrue(vm.isTffRequestDisabled.value)
    }

    @Test
    fun deleteAndArchiveReachTheStandIn() {
        val deleted = trip(2, 5)
        val closed = trip(-1, 3)
        val vm = TripViewModel()

        vm.deleteTrip(deleted.id)
        // The two calls are awaited one after the other, each on its own completion flag.
        await { vm.tripDeleted.value }
        vm.closeTrip(closed.id)
        await { vm.shouldNavigateBack.value }

        // Only the closed trip remains, and it is now archived on the server.
        assertEquals(listOf(closed.id), user.trips.map { it.id })
        assertTrue(closed.archived)
    }

    @Test
    fun deleteThatTheServerRefusesShowsItsError() {
        val archived = trip(-20, -10, archived = true)
        val vm = TripViewModel()

        vm.deleteTrip(archived.id)
        await { vm.errorCode.value != null }

        assertFalse(vm.tripDeleted.value)
        assertEquals("ERROR_TRIP_LOCKED", vm.errorKey.value)
        // The refusal leaves tripDeleted false and the trip in the user's list; clearError then
        // empties the message.
        assertEquals(403, vm.getErrorCode())
        assertEquals(1, user.trips.size)
        vm.clearError()
        assertEquals(null, vm.getErrorMessage())
    }

    @Test
    fun refusedDocumentIsListedAndDeleted() {
        val trip = trip(-1, 3)
        synchronized(server) {
            trip.refused += mapOf(
                "id" to "r1", "status" to "refused", "refusal_reason" to "Unreadable", "created" to "2024-01-01T00:00:00Z",
                "files" to listOf(mapOf("media_url" to "${server.url}files/x", "media_url_thumb" to "${server.url}files/x")),
            )
        }
        val vm = TripViewModel()
        vm.loadTrip(trip.id)
        await { vm.tripData.value != null }
        val refused = vm.tripData.value!!.documents!!.refused!!.single()
        assertEquals("Unreadable", refused.reason)

        // The refused document is passed back as it was loaded, together with the trip id.
        vm.deleteRefusedDocument(trip.id, refused)
        await { vm.documentDeleted.value }

        assertTrue(trip.refused.isEmpty())
    }

    @Test
    fun promoCodeIsActivatedAndDeactivatedOnTheTrip() {
        val trip = trip(-1, 3)
        purchase(trip, "FR", 120.0)
        // The code is added straight through the API, whose reply holds a single entry used for
        // the ids below.
        val promo = runBlocking { NetworkModule.apiService.addPromoCode(APIService.PromoCodeAddition("WELCOME5")).body()!!.data.single() }
        val vm = TripViewModel()
        vm.loadTrip(trip.id)
        await { vm.tripData.value != null }

        vm.applyPromoCode(trip.id, promo.promoCodeID)
        // documentsLoading is the flag that turns true once the code is applied.
        await { vm.documentsLoading.value }
        assertEquals("activated", vm.tripData.value!!.promoCodes!!.single().status)
        // Activating ties the stored code to this trip; removing sets tripId back to null and the
        // status to available.
        assertEquals(trip.id, user.promoCodes.single().tripId)

        vm.removePromoCode(trip.id, promo.promoCodeID)
        await { vm.hasChanges.value }
        assertEquals("available", vm.allDocuments.value.single().status)
        assertEquals(null, user.promoCodes.single().tripId)
    }

    @Test
    fun taxFreeFormCheckAndRequest() {
        val trip = trip(-1, 3)
        purchase(trip, "FR", 240.0)
        val tff = TaxFreeFormViewModel()
        var outcome: Boolean? = null

        tff.loadRequestStatus(trip.id)
        await { tff.requestData != null }
        // The new user's profile is still incomplete, so data is missing and the request fails
        // with ERROR_PROFILE_NOT_COMPLETE.
        assertTrue(tff.hasMissingData())
        tff.requestTaxFreeForm({ outcome = true }, { outcome = false })
        await { outcome != null }
        assertEquals(false to "ERROR_PROFILE_NOT_COMPLETE", outcome to tff.errorMessage.value)

        ProfileTestSupport.storeCompleteProfile()
        // The error is cleared and the status reloaded, so the second check sees the completed
        // profile.
        tff.clearError()
        tff.loadRequestStatus(trip.id)
        await { tff.requestData != null }
        assertFalse(tff.hasMissingData())
        // Reset so that await waits for the second request's outcome, not the first.
        outcome = null
        tff.requestTaxFreeForm({ outcome = true }, { outcome = false })
        await { outcome != null }
        assertTrue(outcome!! && tff.requestCompleted.value)
        // A successful request adds one form to the trip on the server.
        assertEquals(1, trip.forms.size)
    }
}
