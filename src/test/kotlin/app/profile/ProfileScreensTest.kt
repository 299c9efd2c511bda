/*
 * Drives the profile hub, the account-deletion screen, a proof-of-residence submission and the
 * SNSMobileSDK verification launch in Compose under Robolectric, against BackendServer.shared.
 * Each test signs in a fresh user first, because the screens and view models read that user's
 * email and token from preferences. The server also keeps per-email state, and the assertions
 * inspect it. The screens sit in a NavHost whose other routes render a Text naming the route, so a
 * navigation is checked by finding that text. ProfileTestSupport.until pumps the main looper for
 * view-model work, and compose.waitUntil covers waits that involve composition.
 */
package app.profile

import app.withComponentActivity
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollTo
import android.graphics.Bitmap
import android.net.Uri
import app.travel.DocumentDetailsContent
import app.travel.TravelDocumentsRequiredScreen
import app.travel.showScreen
import countries.CountrySelector
import java.io.File
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.account.ScreenDocumentsScreen
import app.account.navigateToMe
import app.profile.ProfileTestSupport.server
import app.profile.ProfileTestSupport.signIn
import app.profile.ProfileTestSupport.until
import app.sumsub.viewmodel.SumsubViewModel
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.meltenor.meltenor.R
import core.KeystoreProvider
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme
import user.UserStateContext
import user.UserStateViewModel

/** The hub, the deletion screen and the verification launch, composed under the app's theme against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    /**
     * JUnit builds a new instance for each test, so vm and session start fresh every time. They
     * are shared between the composed screens and the assertions.
     */
    private val vm = ProfileViewModel()
    private val session = UserStateViewModel()
    /**
     * Resolves ids through the activity, so expected labels come from the same resources the
     * screens use.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    /** The hub and the deletion screen in a graph whose other routes show their own route and arguments. */
    private fun showGraph(start: String) = compose.setContent {
        val nav = rememberNavController()
        AppTheme(false) {
            CompositionLocalProvider(UserStateContext provides session) {
                NavHost(nav, start) {
                    composable("account") { ScreenDocumentsScreen({}, nav, vm) }
                    composable("accountDeletion") { nav.navigateToMe(vm) {} }
                    // Each of these routes shows its pattern with the braces left in, plus only
                    // the isVerified argument. Routes without that argument therefore print
                    // "null", e.g. "at travelDocumentsRequired/{travelDocuments} null".
                    listOf("myProfile/{isVerified}", "travelDocuments/{travelDocuments}", "travelDocumentsRequired/{travelDocuments}", "landing")
                        .forEach { route -> composable(route) { Text("at $route ${it.arguments?.getString("isVerified")}") } }
                }
            }
        }
    }

    /**
     * Clicks the row whose label matches ignoring case, then checks the destination text. It
     * presses back and waits for idle, so the next call starts again from the hub.
     */
    private fun openRow(label: Int, expected: String) {
        compose.onNodeWithText(text(label), ignoreCase = true).performClick()
        compose.onNodeWithText(expected).assertExists()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
    }

    @Test
    fun hubOfAnUnverifiedProfileFlagsMissingInfoAndOpensTheRequiredDocuments() {
        signIn()
        showGraph("account")
        // The hub's labels depend on the fetched profile, so the assertions wait for
        // profileFetched.
        until { vm.profileFetched.value }
        compose.onNodeWithText(text(R.string.kak_profile_not_verified_email)).assertExists()
        // The travel-documents and personal-details rows (and the refund row) carry the tag.
        assertTrue(compose.onAllNodesWithText(text(R.string.kak_profile_missing_info)).fetchSemanticsNodes().size >= 2)
        // The unverified hub sends the travel-documents row to the required-documents route, and
        // the details row passes isVerified false.
        openRow(R.string.kak_profile_travel_docs, "at travelDocumentsRequired/{travelDocuments} null")
        openRow(R.string.kak_profile_other_information, "at myProfile/{isVerified} false")
    }

    @Test
    fun hubOfAVerifiedProfileOpensTheDocumentsListAndALockedProfile() {
        val email = signIn()
        // Two approved documents are added on the server before the graph is shown, so the hub's
        // fetch sees them and the hub shows the verified label.
        server.users.getValue(email).travelDocuments += listOf("passport", "residence_permit").map {
            mutableMapOf<String, Any?>("id" to it, "type" to it, "status" to "approved", "identifier" to "N1", "date_of_expiry" to null)
        }
        showGraph("account")
        until { vm.profileFetched.value }
        compose.onNodeWithText(text(R.string.kak_profile_verified_email)).assertExists()
        openRow(R.string.kak_profile_travel_docs, "at travelDocuments/{travelDocuments} null")
        openRow(R.string.kak_profile_other_information, "at myProfile/{isVerified} true")
    }

    @Test
    fun aProofOfResidenceGoesOutWithThePickedPhoto() {
        val email = signIn()
        // Stores the complete profile and fetches it before composing, so vm already holds it when
        // the screen reads it.
        ProfileTestSupport.storeCompleteProfile()
        vm.fetchProfile()
        until { vm.profileFetched.value }
        // The three screens share one selection. The test writes pickedUri into it directly
        // instead of opening a picker.
        val selection = CountrySelector()
        compose.setContent {
            val nav = rememberNavController()
            AppTheme(false) {
                NavHost(nav, "travelDocumentsRequired") {
                    composable("travelDocumentsRequired") { TravelDocumentsRequiredScreen(nav, selection, vm, SumsubViewModel(), callbacks = {}) }
                    composable("travelDocumentsType") { nav.showScreen(vm, selection) {} }
                    composable("TravelDocumentsAddType/{type}") { DocumentDetailsContent(nav, vm, selection, it.arguments!!.getString("type")!!, {}) }
                    listOf("account", "travelDocumentsRequired/{travelDocuments}").forEach { route -> composable(route) { Text("at $route") } }
                }
            }
        }
        // The stand-in's missing documents have their cards: a new user's proof of residence.
        compose.onNodeWithText(text(R.string.residence_proof_title)).performClick()
        compose.onNodeWithText(text(R.string.residence_permit)).performClick()
        compose.onNodeWithTag("documentNumber").performTextInput("RP-1")
        // What the photo album leaves in the selection.
        val photo = File(compose.activity.cacheDir, "permit.jpg")
        // Writes a 40×30 JPEG at quality 90 into the cache dir, and Uri.fromFile turns it into a
        // file Uri for the selection.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        selection.pickedUri.value = Uri.fromFile(photo)
        // The button is scrolled into view before the click.
        compose.onNodeWithTag("submitDocument").performScrollTo().performClick()
        // Waits on server state. single() then also asserts that exactly one document was stored,
        // carrying the typed number.
        compose.waitUntil(5000) { server.users.getValue(email).travelDocuments.isNotEmpty() }
        assertEquals("RP-1", server.users.getValue(email).travelDocuments.single()["identifier"])
        // A passport is still missing.
        compose.waitUntil(5000) { compose.onAllNodesWithText("at travelDocumentsRequired/{travelDocuments}").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun confirmedDeletionSignsOutToLanding() {
        val email = signIn()
        // MelteNorApp passes placeholder keys, which Intercom refuses; a well-formed test key lets signOut's logout through.
        Intercom.initialize(ApplicationProvider.getApplicationContext(), "android_sdk-" + "0".repeat(40), "test")
        // Set to true so the test can see the sign-out flip it to false.
        session.loggedIn.value = true
        vm.fetchProfile()
        until { vm.profileFetched.value }
        showGraph("accountDeletion")
        compose.onNodeWithText(text(R.string.profile_delete_account)).performClick()
        // hasSetTextAction must match exactly one node: the field where the signed-in email is
        // typed as confirmation.
        compose.onNode(hasSetTextAction()).performTextInput(email)
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        // After the server records the request, the app must show landing, clear loggedIn and
        // remove the stored access token.
        compose.waitUntil(5000) { server.users.getValue(email).deletionRequested }
        compose.onNodeWithText("at landing null").assertExists()
        assertFalse(session.loggedIn.value)
        assertNull(KeystoreProvider.securePreferences.getString("ZTXAccessToken", null))
    }

    @Test
    fun verificationLaunchTakesTheWebFlowsToken() {
        val email = signIn()
        val sumsub = SumsubViewModel()
        // launched is cleared so the wait below sees only this test's launch.
        SNSMobileSDK.launched = null
        sumsub.launchSumsub(compose.activity, createFontFamilyResolver(compose.activity), "passport")
        until { SNSMobileSDK.launched != null }
        val sdk = SNSMobileSDK.launched!!
        // The SDK must get the kycToken the server issued for this user, and its configuration
        // must carry the same email.
        assertEquals(server.users.getValue(email).kycToken, sdk.accessToken)
        assertEquals(email, sdk.conf!!.email)
        // Calling the completion handler with SuccessTermination and Pending must set sdkCompleted
        // to true.
        sdk.completionHandler!!(SNSCompletionResult.SuccessTermination, SNSSDKState.Pending)
        assertTrue(sumsub.sdkCompleted.value!!)
    }

    @Test
    fun verificationForAnotherEmailLaunchesNothing() {
        signIn()
        // Replaces the stored email with one that differs from the signed-in user's. The launch
        // must then fail with ERROR_INVALID_USER_EMAIL and code 400 and start no SDK.
        app.utils.PreferencesHolder.preferences.edit().putString("ZTXUserEmail", "x@example.com").commit()
        val sumsub = SumsubViewModel()
        SNSMobileSDK.launched = null
        sumsub.launchSumsub(compose.activity, createFontFamilyResolver(compose.activity), "passport")
        // No launch happens here, so the test waits on errorMessage instead.
        until { sumsub.errorMessage.value != null }
        assertEquals("ERROR_INVALID_USER_EMAIL", sumsub.errorMessage.value)
        assertEquals(400, sumsub.errorCode.value)
        assertNull(SNSMobileSDK.launched)
    }
}
