/*
 * Runs the app's sign-in paths (e-mail code, Google through androidx.credentials, Apple ID token),
 * token refresh, sign-out and the acquisition survey against BackendServer. The tests check both
 * the view model state and what lands in KeystoreProvider's secure preferences. apiAnswers is the
 * common end check: it sends one request through the app's header interceptor, so a 200 or a 401
 * shows whether the stored access token is accepted. Asynchronous view-model calls are awaited by
 * idling the main looper in a loop, and tearDown leaves the main looper idle after each test.
 */
package app.auth

import android.app.Application
import app.goOnline
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.auth.viewmodel.AuthViewModel
import app.auth.viewmodel.continueWithApple
import app.auth.viewmodel.continueWithGoogle
import app.profile.ProfileViewModel
import app.utils.GoogleSignInManager
import backend.BackendServer
import core.KeystoreProvider
import googlesignin.GoogleAccountProvider
import io.intercom.android.sdk.Intercom
import java.util.Base64
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import user.UserStateViewModel

/** Sign-in by e-mail code, Google and Apple, token refresh and sign-out through the app's own code against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInAndSessionTest {
    /**
     * A single server object is shared by the whole JVM, so each test uses its own e-mail address
     * to keep the users apart.
     */
    private val server = BackendServer.shared
    /**
     * A getter, so every read goes through KeystoreProvider's current secure preferences.
     */
    private val store get() = KeystoreProvider.securePreferences

    /**
     * The sandbox's Android 14+ system credential service is a dead end (no provider behind it), so it is
     * taken away: androidx.credentials then takes the provider named in the manifest (stubs/googlesignin).
     */
    @Before
    fun setUp() {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // goOnline runs before each test so that the network calls are made.
        goOnline()
    }

    /**
     * Runs what the test left on the main looper before Robolectric drops it: a state written last (refreshToken's error)
     * leaves Compose's snapshot-apply task posted there, and a dropped post stops that JVM-wide dispatcher for good,
     * so later Compose tests in the JVM never get idle.
     */
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    /**
     * This variant waits out the whole deadline and asserts only at the end, so a condition that
     * becomes true on the last pass still succeeds.
     */
    private fun AuthViewModel.await(done: AuthViewModel.() -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue("timed out", done())
    }

    /** The stored access token opens the api: HeaderInterceptor sends it and the stand-in knows whose it is. */
    private fun apiAnswers(): Int = NetworkModule.run {
        // The base URL comes from a system property and must end with "/" for the "api/v2/me" path
        // to join correctly.
        val url = System.getProperty("meltenor.backend") + "api/v2/me"
        // The client carries only the app's header interceptor, so the answer depends on nothing
        // but the stored token; use closes the response once the status code is read.
        okhttp3.OkHttpClient.Builder().addInterceptor(headerInterceptor.value).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.code }
    }

    @Test
    fun emailCodeSignsInAndStoresTheTokensWhereRequestsReadThem() {
        val vm = AuthViewModel()
        val email = "code.user@example.com"
        // A request without any token, so the server can only answer by mailing a code to this
        // address.
        vm.sendVerificationEmail("", "", email)
        // The server records the code as soon as it is mailed, but loadingFlow going false shows
        // the view model has handled the answer too.
        vm.await { server.emailCode(email) != null && !loadingFlow.value }
        // Entering the mailed code verifies it; the last argument is the error flag the screen
        // would show.
        vm.onCodeChanged(server.emailCode(email)!!, email, "", mutableStateOf(false))
        vm.await { emailVerifiedState.value }
        assertEquals(email, store.getString("ZTXUserEmail", null))
        // A first sign-in with this address marks the account as new.
        assertTrue(store.getBoolean("ZTXNewUser", false))
        assertEquals(200, apiAnswers())
    }

    @Test
    fun aWrongCodeIsRefusedWithTheTableErrorAndAResendInsideTheThrottleSendsNothing() {
        val vm = AuthViewModel()
        val email = "wrong.code@example.com"
        vm.sendVerificationEmail(email, "")
        // A non-zero lastSendTime shows the send went through and starts the resend throttle that
        // is checked at the end.
        vm.await { lastSendTime.longValue > 0 }
        val mailed = server.emailCode(email)!!
        // Adding one and wrapping keeps the code six digits and always different from the mailed
        // one, for example "999999" becomes "000000".
        val wrong = ((mailed.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        val showError = mutableStateOf(false)
        vm.onCodeChanged(wrong, email, "", showError)
        vm.await { isCodeInvalid.value }
        // The error text is the raw key from the server's answer, alongside the 400 status.
        assertEquals("ERROR_EMAIL_VERIFICATION_FAILED", vm.getErrorMessage())
        assertEquals(400, vm.responseCode.intValue)
        assertFalse(vm.emailVerifiedState.value)
        // The resend comes right after the first send, inside the throttle, so it neither starts
        // resending nor makes the server mail a new code.
        vm.resendVerificationEmail(email, "")
        assertFalse(vm.isResending.value)
        assertEquals(mailed, server.emailCode(email))
    }

    @Test
    fun googleSignInGoesThroughCredentialManagerToTheBackend() = runBlocking {
        // The test credential provider answers with this account, and the id it returns is the
        // e-mail address.
        GoogleAccountProvider.account = "google.user@example.com"
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The token and id come back as nullable values and are unwrapped only after the id has
        // been checked.
        val (idToken, id) = GoogleSignInManager.signInWithGoogle(context)
        assertEquals("google.user@example.com", id)
        val vm = AuthViewModel()
        // The e-mail is also passed as the display name argument.
        continueWithGoogle(vm, idToken!!, id!!, id)
        assertTrue(vm.googleSignedIn.value)
        assertEquals("google.user@example.com", store.getString("ZTXUserEmail", null))
        assertEquals(200, apiAnswers())
    }

    private fun appleToken(email: String): String {
        // Each part is base64url without padding, as in a JWT; for example "{}" encodes to "e30".
        fun part(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())
        // A header, a payload carrying only the email claim, and a literal signature; only the
        // payload is read by the Apple sign-in path in these tests.
        return part("{}") + "." + part("""{"email":"$email"}""") + ".sig"
    }

    @Test
    fun appleSignInTakesTheTokensEmailClaim() = runBlocking {
        val vm = AuthViewModel()
        // A value that is not three dot-separated parts cannot give an email claim, so sign-in
        // fails with the Apple error key.
        continueWithApple("not-a-jwt", "", vm)
        assertEquals("ERROR_APPLE_VERIFICATION_FAILED", vm.getErrorMessage())
        continueWithApple(appleToken("apple.user@example.com"), "", vm)
        assertTrue(vm.appleSignedIn.value)
        // A successful sign-in clears the error left by the failed one just before.
        assertNull(vm.getErrorMessage())
        assertEquals("apple.user@example.com", store.getString("ZTXUserEmail", null))
    }

    @Test
    fun refreshReplacesTheAccessTokenAndAUsedRefreshTokenEndsTheSession() = runBlocking {
        // Signing in through Apple is simply the shortest way to get both tokens stored.
        continueWithApple(appleToken("refresh.user@example.com"), "", AuthViewModel())
        // The old pair is kept so that the test can check that both tokens change and can reuse
        // the old refresh token later.
        val (access, refresh) = store.getString("ZTXAccessToken", null) to store.getString("ZTXRefreshToken", null)!!
        val session = UserStateViewModel()
        session.refreshToken("recaptcha-token", refresh)
        val renewed = store.getString("ZTXAccessToken", null)
        // A refresh rotates both tokens, and the new access token still opens the API.
        assertTrue(renewed != access && store.getString("ZTXRefreshToken", null) != refresh)
        assertEquals(200, apiAnswers())
        // A used refresh token is refused with 401: the session is over (AuthInterceptor drops the access token).
        session.refreshToken("recaptcha-token", refresh)
        // Reusing the old refresh token gets a 401, which the session reports as this error key.
        assertEquals("unauthorized_401", session.error.value)
        // checkLoggedIn reads the stored token again, and that token is gone after the 401.
        session.checkLoggedIn()
        assertFalse(session.loggedIn.value)
    }

    @Test
    fun signOutClearsTheSessionKeysAndTheGoogleCredential() = runBlocking {
        continueWithApple(appleToken("leaving.user@example.com"), "", AuthViewModel())
        // apply writes asynchronously, but later reads through the same preferences object already
        // see the names.
        store.edit().putString("ZTXUserFirstName", "Lea").putString("ZTXUserFullName", "Lea Voss").apply()
        // MelteNorApp's placeholder Intercom key fails Intercom's own check, so the client is set up here.
        Intercom.initialize(ApplicationProvider.getApplicationContext(), "android_sdk-" + "0".repeat(40), "standin")
        val session = UserStateViewModel()
        session.checkLoggedIn()
        assertTrue(session.loggedIn.value)
        // The provider's counter of cleared credentials is read before sign-out, so the test needs
        // only its increase by one.
        val cleared = GoogleAccountProvider.cleared
        session.signOut()
        // Sign-out posts part of its work to the main looper, and this runs it before the checks.
        ShadowLooper.idleMainLooper()
        session.checkLoggedIn()
        assertFalse(session.loggedIn.value)
        // Every session key is removed; only the new-user flag is left in the store.
        assertEquals(setOf("ZTXNewUser"), store.all.keys)
        assertEquals(cleared + 1, GoogleAccountProvider.cleared)
        // With no access token left, the API refuses the request.
        assertEquals(401, apiAnswers())
    }

    @Test
    fun customerAcquisitionSurveyReachesTheBackend() = runBlocking {
        continueWithApple(appleToken("new.user@example.com"), "", AuthViewModel())
        val profile = ProfileViewModel()
        // The answer "other" comes with free text, and both are expected to reach the server as
        // two fields.
        profile.submitCaSurvey("other", "a travel blog")
        val end = System.currentTimeMillis() + 10_000
        // The same wait pattern as await, written inline because the state being watched belongs
        // to ProfileViewModel.
        while (!profile.caSurveySubmitted.value && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // The survey is checked on the server's own record of the user, as the map of fields it
        // received.
        assertEquals(mapOf("selected_option" to "other", "other" to "a travel blog"), server.users["new.user@example.com"]!!.survey)
    }
}
