package app.profile

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.documents.TravelDocumentCategory
import app.feature.ValidateAndSubmitLambda
import app.travel.SubmitFormAction
import app.profile.ProfileTestSupport.server
import app.profile.ProfileTestSupport.signIn
import app.profile.ProfileTestSupport.until
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The profile data service against the backend stand-in, and the flag each request sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileViewModelTest {
    /** Runs what the test left on the main looper before Robolectric drops it (see SignInAndSessionTest.tearDown). */
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    private val vm = ProfileViewModel()
    /**
     * Text states handed to the form by index; only indexes 0 to 9 are passed to
     * ValidateAndSubmitLambda, the rest keep their empty value.
     */
    private val fields = List(15) { mutableStateOf("") }
    /**
     * Error flags pair with fields by position in the call below: errors 0 to 5 with fields 0 to
     * 5, errors 6 with field 7; fields 6, 8 and 9 have none.
     */
    private val errors = List(7) { mutableStateOf(false) }

    /** The personal-details form's submit over [fields]: names, birth date, nationality, address, city, country, postal code, phone. */
    private fun submit(verified: Boolean, vararg values: String) {
        // Only the first values.size fields are overwritten, so a shorter call leaves the later
        // fields as they were, here still empty.
        values.forEachIndexed { i, v -> fields[i].value = v }
        // The builder returns a function; the trailing () runs the submit once with the current
        // field values.
        ValidateAndSubmitLambda(
            verified, vm, fields[0], errors[0], fields[1], errors[1], fields[2], errors[2], fields[3], errors[3],
            fields[4], errors[4], fields[5], errors[5], fields[6], fields[7], errors[6], fields[8], fields[9],
        )()
    }

    @Test
    fun profileLoadsAndTheFormSubmitReachesTheBackend() {
        val email = signIn()
        vm.fetchProfile()
        // fetchProfile returns before the reply arrives, so the test waits on profileFetched.
        until { vm.profileFetched.value }
        assertEquals(email, vm.getProfileData()!!.email)
        assertTrue(vm.getProfileData()!!.isProfileInfoMissing())

        // Ten values fill fields 0 to 9: names, birth date, nationality, street, city, country,
        // postal code, then two phone fields, the tenth of which ends up as phone_number.
        submit(false, "Ana", "Lima", "1990-04-02", "BR", "Rua A 1", "Rio", "BR", "20000", "BR", "21999")
        // updateProfile reports success through promoCodesLoading.
        until { vm.promoCodesLoading.value }
        val info = server.users.getValue(email).info
        assertEquals("Rio", info["address_city"])
        assertEquals("21999", info["phone_number"])
        // The display name joins first and last name with a space: Ana and Lima give Ana Lima.
        assertEquals("Ana Lima", vm.profileInfo.value!!.displayName)
    }

    @Test
    fun formChecksStopAtTheFirstEmptyFieldAndAVerifiedProfileSendsNoIdentity() {
        val email = signIn()
        // Only the first name is empty; errors[0] is set while errors[1] stays false, the checks
        // stopping at the first failure.
        submit(false, "", "Lima", "1990-04-02", "BR", "Rua A 1", "Rio", "BR", "20000")
        assertTrue(errors[0].value)
        assertFalse(errors[1].value)
        // With every earlier field filled, the empty postal code is caught and reports through
        // errors[6], the flag paired with field 7.
        submit(false, "Ana", "Lima", "1990-04-02", "BR", "Rua A 1", "Rio", "BR", "")
        assertTrue(errors[6].value)
        assertTrue(server.users.getValue(email).info.isEmpty())

        // A verified profile passes with names, birth date and nationality blank, and only the
        // address part reaches the server.
        submit(true, "", "", "", "", "Rua A 1", "Rio", "BR", "20000")
        until { vm.promoCodesLoading.value }
        val info = server.users.getValue(email).info
        assertEquals("Rua A 1", info["address_street_1"])
        assertFalse("first_name" in info)
    }

    @Test
    fun accountDeletionIsRequestedOnlyForTheUsersOwnEmail() = runBlocking {
        val email = signIn()
        // deleteAccount is awaited inside runBlocking, so its outcome is already in place for the
        // asserts below and nothing needs polling.
        vm.deleteAccount("someone@example.com")
        // deleteAccount reports through refundMethodsLoading, which the deletion screen reads.
        assertFalse(vm.refundMethodsLoading.value)
        assertEquals("ERROR_INVALID_USER_EMAIL", vm.getErrorMessage())
        assertEquals(400, vm.getStatusCode())

        vm.deleteAccount(email)
        assertTrue(vm.refundMethodsLoading.value)
        // A successful request only marks the user for deletion; the record stays in server.users.
        assertTrue(server.users.getValue(email).deletionRequested)
    }

    @Test
    fun travelDocumentIsAddedAsMultipartThenDeleted() = runBlocking {
        val email = signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val photo = File(context.cacheDir, "passport.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val expiry = LocalDate.now().plusYears(3).toString()

        AddTravelDocumentTask(vm, "passport", "AB123", expiry, "US", listOf(Uri.fromFile(photo)), context).run()
        // AddTravelDocumentTask reports through webKycFetched.
        assertTrue(vm.webKycFetched.value)
        val stored = server.users.getValue(email).travelDocuments.single()
        assertEquals("AB123", stored["identifier"])
        assertEquals(1, vm.travelDocuments.value.size)

        vm.deleteTravelDocument(stored["id"] as String)
        // deleteTravelDocument reports through webKycSubmitted.
        assertTrue(vm.webKycSubmitted.value)
        assertTrue(server.users.getValue(email).travelDocuments.isEmpty())
        // An id the server does not know gives 404 and turns webKycSubmitted back to false.
        vm.deleteTravelDocument("unknown")
        assertFalse(vm.webKycSubmitted.value)
        assertEquals(404, vm.getStatusCode())
    }

    @Test
    fun travelDocumentFormNeedsANumberForAnIdCardAndSendsEachFieldInItsPlace() {
        val email = signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val photo = File(context.cacheDir, "card.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val number = mutableStateOf("")
        val error = mutableStateOf(false)
        val expiry = mutableStateOf(LocalDate.now().plusYears(2).toString())
        fun submit() = SubmitFormAction(
            TravelDocumentCategory.ID_CARD, vm, "id_card", context, number, error, mutableStateOf("CH"), expiry,
            mutableStateOf(listOf(Uri.fromFile(photo))),
        )()

        submit()
        // With the ID card number empty the form sets its error flag; single() further down shows
        // this submit stored nothing.
        assertTrue(error.value)
        number.value = "X99"
        submit()
        until { vm.webKycFetched.value }
        val stored = server.users.getValue(email).travelDocuments.single()
        assertEquals("X99", stored["identifier"])
        assertEquals(expiry.value, stored["date_of_expiry"])
    }
}
