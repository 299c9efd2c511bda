package app.promocode

import android.app.Application
import app.profile.ProfileTestSupport.server
import app.profile.ProfileTestSupport.signIn
import app.profile.ProfileTestSupport.until
import app.profile.ProfileViewModel
import app.profile.getPromoCodes
import backend.BackendServer
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The profile's promo codes against the backend stand-in: the split of the list, and a code the server refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoCodesTest {
    /** Runs what the test left on the main looper before Robolectric drops it (see SignInAndSessionTest.tearDown). */
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    private val vm = ProfileViewModel()

    @Test
    fun availableAndActivatedAreActiveUsedAndExpiredAreUsed() {
        val user = server.users.getValue(signIn())
        // Each promo gets its status set and is then added to the user's list; the expiry defaults
        // to 30 days ahead.
        fun promo(name: String, status: String, expiry: LocalDate = LocalDate.now().plusDays(30)) =
            BackendServer.Promo(name, name, 5.0, null, 0.0, false, expiry.toString()).also { it.status = status; user.promoCodes += it }
        promo("AVAIL", "available")
        promo("ACTIVE", "activated")
        promo("USED", "used").usedOn = LocalDate.now().toString()
        // Stored as available but dated yesterday, so it ends up in the used list with status
        // expired, as the last assert shows.
        promo("OLD", "available", LocalDate.now().minusDays(1))

        // getPromoCodes is awaited here, so both lists are filled when it returns.
        runBlocking { getPromoCodes(vm) }
        assertEquals(listOf("AVAIL", "ACTIVE"), vm.availablePromoCodes.value.map { it.name })
        assertEquals(listOf("USED" to "used", "OLD" to "expired"), vm.usedPromoCodes.value.map { it.name to it.status })
    }

    @Test
    fun refusedCodeLeavesTheListsAndReportsTheServerError() {
        signIn()
        vm.applyPromoCode("NOSUCHCODE")
        // The status code is what the test waits on, because a refused code leaves the loading
        // flags false.
        until { vm.getStatusCode() != null }
        assertEquals(404, vm.getStatusCode())
        assertEquals("ERROR_PROMO_CODE_NOT_FOUND", vm.getErrorMessage())
        assertFalse(vm.referralLoading.value)
        assertFalse(vm.caSurveyLoading.value)
        assertEquals(emptyList<Any>(), vm.availablePromoCodes.value)
    }
}
