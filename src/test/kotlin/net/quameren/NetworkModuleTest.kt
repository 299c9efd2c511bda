package net.quameren

import app.profile.ProfileTestSupport
import android.app.Application
import app.goOnline
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.meltenor.meltenor.network.errors.APIResponseError
import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.Token
import com.meltenor.meltenor.network.models.auth.SendEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyGoogleRequest
import com.meltenor.meltenor.refunds.bank.data.models.BankAddition
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import core.KeystoreProvider
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.runBlocking
import models.NotificationStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/** The network layer against the backend stand-in: sign-in, and each model family parsing its endpoint's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkModuleTest {

    private val server = BackendServer.shared
    /**
     * Getters, so each use reads the current service and store rather than a value captured at
     * construction; setUp replaces the store.
     */
    private val api get() = NetworkModule.apiService
    private val store get() = KeystoreProvider.securePreferences

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Plain preferences stand in for the encrypted store, so the tests can seed and inspect
        // tokens directly.
        KeystoreProvider.securePreferences = context.getSharedPreferences("secure", 0)
        goOnline()
    }

    /** The body of a successful answer (null for the Unit ones). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Response<T>.ok(): T = body().also { assertTrue("${code()} ${errorBody()?.string()}", isSuccessful) } as T

    /** Signs in by e-mail code and keeps the access token where HeaderInterceptor reads it. */
    private fun signIn(email: String = "user-${UUID.randomUUID()}@example.com"): Token = runBlocking {
        NetworkModule.accountsService.sendEmail("", SendEmailRequest(email)).ok()
        val token = NetworkModule.accountsService.verifyEmail("", VerifyEmailRequest(code = server.emailCode(email)!!, email = email)).ok()
        store.edit().putString("ZTXAccessToken", token.accessToken).commit()
        token
    }

    private fun file(name: String) = MultipartBody.Part.createFormData(name, "file01", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))

    @Test
    fun signInByEmailCodeGivesTokensThatTheNextCallCarries() = runBlocking {
        val email = "ana-${UUID.randomUUID()}@example.com"
        val token = signIn(email)

        // newUser is true because this random address has never signed in before.
        assertTrue(token.newUser)
        assertEquals(email, api.getProfile().ok().data.email)

        // The refresh token is spent to get a new access token, which must differ from the first
        // one.
        val refreshed = NetworkModule.accountsService.refreshToken(token.refreshToken, "", "refresh_token", "s", "c").ok()
        assertNotEquals(token.accessToken, refreshed.accessToken)
        // A token the stand-in never issued is refused, and the app drops it.
        store.edit().putString("ZTXAccessToken", "expired").commit()
        // The call fails with unauthorized_401, and the stored access token is dropped.
        assertEquals("unauthorized_401", runCatching { api.getActivity() }.exceptionOrNull()?.message)
        assertEquals(null, store.getString("ZTXAccessToken", null))
    }

    @Test
    fun wrongCodeIsRefusedInTheErrorShapeTheAppReads() = runBlocking {
        val email = "bob-${UUID.randomUUID()}@example.com"
        NetworkModule.accountsService.sendEmail("", SendEmailRequest(email)).ok()
        val response = NetworkModule.accountsService.verifyEmail("", VerifyEmailRequest(code = "x", email = email))

        // The error body is parsed into the same APIResponseError shape the app reads, using
        // Kotlin reflection adapters.
        val error = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(APIResponseError::class.java)
            .fromJson(response.errorBody()!!.string())!!.error
        assertEquals(400, response.code())
        assertEquals("ERROR_EMAIL_VERIFICATION_FAILED", error.code)
    }

    @Test
    fun googleIdTokenSignsIn() = runBlocking {
        val claims = Base64.getUrlEncoder().encodeToString("""{"email":"gil@example.com"}""".toByteArray())
        val token = NetworkModule.accountsService.verifyGoogle("", VerifyGoogleRequest(code = "h.$claims.s")).ok()
        assertEquals("gil@example.com", token.email)
    }

    @Test
    fun profileRefundMethodsAndTravelDocumentsParse() = runBlocking {
        signIn()
        assertEquals("complete", api.updateProfile(ProfileTestSupport.completeProfile).ok().data.status)

        val bank = BankAddition("Ana Lee", "DE", null, "DE89 3704 0044 0532 0130 00", "EUR", "true",
            null, null, null, null, null, null, null, null, null, null, null, null)
        // The IBAN is stored masked to its last four characters, "**** 3000". As the user's first
        // method it becomes the default.
        val method = api.updateBankRefundMethod(bank).ok().refundMethodDatas.single()
        assertEquals("**** 3000" to true, method.identifier to method.defaultMethod)
        // A second method, PayPal, is added with "true" as its second argument.
        api.updatePayPalRefundMethod(APIService.PayPalAddition("ana@example.com", "true")).ok()
        // Making the bank method the default again leaves it as the only default, so the profile
        // later lists [true, false].
        api.setDefaultRefundMethod(method.refundMethodID).ok()

        val documents = api.createTravelDocument(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("document_type", "passport").addPart(file("document_file_01")).build()).ok()
        // The passport fills only the passport group, so the group of id_card or residence_proof
        // is still missing.
        assertEquals(listOf(listOf("id_card", "residence_proof")), documents.travelDocumentsMissing)

        val profile = api.getProfile().ok().data
        assertEquals(listOf(true, false), profile.refundMethods.map { it.defaultMethod })
        assertEquals("pending", profile.travelDocuments.single().status)
    }

    @Test
    fun tripsPurchasesPromoCodesFormsAndFeedParse() = runBlocking {
        val referrer = signIn()
        // The first user's referral code is kept and then added as a promo code by a second,
        // freshly signed-in user, which records the referral.
        val code = api.getReferral().ok().data.referralCode
        signIn()
        api.updateProfile(APIService.ProfileUpdate("Bo", "Kim", "1980-05-06", "KR", "2 Han St", null, "04524", "Seoul", "KR", "KR", "21234567")).ok()
        val promo = api.addPromoCode(APIService.PromoCodeAddition(code)).ok().data.single()

        val start = LocalDate.now().toString()
        val trip = api.createTrip(APIService.TripCreation(start, LocalDate.now().plusDays(5).toString(), "FR", "FR", "cdg", null, null, null)).ok().data
        val purchase = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("country", "FR")
            .addFormDataPart("amount", "240").addPart(file("document_file_01")).build()
        val withPurchase = api.addPurchase(trip.tripID, purchase).ok().data
        // 240 EUR spent in France at 20% VAT: 240 × 0.2 / 1.2 = 40 EUR of VAT.
        assertEquals(40.0, withPurchase.total.vatAmount!!, 0.001)
        assertEquals("activated", api.activatePromoCode(trip.tripID, promo.promoCodeID).ok().data.single().status)
        // Refund = 40 × 0.8 = 32, plus the 5 EUR from the referral promo code activated on this
        // trip = 37.
        assertEquals(37.0, api.getTrip(trip.tripID).ok().data.total.refundAmount, 0.001)

        assertTrue(api.checkTaxFreeForm(trip.tripID).ok().data.profileComplete)
        api.exportTaxFreeForms(trip.tripID).ok()
        // Export made one form for France, holding the single 240 EUR purchase.
        val form = api.getTrip(trip.tripID).ok().data.documents!!.taxFreeForms!!.getValue("FR").single()
        assertEquals(240.0, form.purchases.single().total.purchaseAmount, 0.001)
        val stamp = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(file("document_file_01")).build()
        api.stampTaxFreeForm(trip.tripID, form.taxFreeFormID, stamp).ok()
        assertEquals(trip.tripID, api.getTrips().ok().data.single().tripID)

        // The trip departs in five days and is not archived, so the current-trip card comes first.
        assertEquals("CARD_TRIP_CURRENT", api.getActivity().ok().data.first().type)
        val notifications = api.getNotifications().ok().data
        api.markAsRead(notifications.first().notificationID).ok()
        // After one notification is marked read, exactly one is read.
        assertEquals(1, api.getNotifications().ok().data.count { NotificationStatus.fromValue(it.status) == NotificationStatus.READ })

        // Switching back to the referrer's token shows the referral as referred, since the
        // referred user now has a trip with a tax-free form.
        store.edit().putString("ZTXAccessToken", referrer.accessToken).commit()
        assertEquals("referred", api.getReferral().ok().data.referred.single().status)
    }

    @Test
    fun exitPointsReleaseAndIdentityCheckParse() = runBlocking {
        val email = "cy-${UUID.randomUUID()}@example.com"
        signIn(email)
        val points = api.getExitPoints("FR", "airport", "paris", true).ok().exitPointData
        // Both Paris airports match the term. Either may be listed as frequent, depending on
        // earlier trips in the shared server, so frequents and others are joined and sorted before
        // comparing.
        assertEquals(listOf("cdg", "ory"), (points.frequents + points.others).map { it.exitPointID }.sorted())

        assertEquals(308, NetworkModule.releaseService.getLatestVersion().ok().build)

        val ident = apiV2Service.getWebKycIdentifier(email).ok().payload.identifier
        // The identifier's id is then exchanged for a verification access token, which must be
        // non-empty.
        assertTrue(NetworkModule.apiV2Service.value.fetchAccessToken(ident.id).ok().payload.currentIdentifier.token!!.isNotEmpty())
    }
}
