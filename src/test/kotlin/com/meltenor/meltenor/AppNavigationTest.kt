package com.meltenor.meltenor

import app.goOnline
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.platform.app.InstrumentationRegistry
import app.auth.viewmodel.AuthViewModel
import app.auth.viewmodel.verifyOtpCode
import app.profile.AddUnionPayTask
import app.profile.ProfileTestSupport
import app.profile.ProfileViewModel
import app.profile.addPayPalCoroutine
import backend.BackendServer
import com.ixrevan.sns.core.SNSMobileSDK
import com.meltenor.meltenor.activity.MainActivity
import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.auth.SendEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyEmailRequest
import core.KeystoreProvider
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The whole app from MainActivity, driven through its own navigation (landing, e-mail sign-in, the home tabs, trips, the
 * e-mail code deep link) with the backend stand-in (stubs/backend) behind NetworkModule.
 */
@RunWith(RobolectricTestRunner::class)
class AppNavigationTest {
    /** The test signs a returning user in (tokens stored as the code sign-in stores them) before MainActivity starts. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class SignedIn

    /** With @SignedIn: the stored session was made a year ago, near its expiry as the app's start computes it. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class YearOldSession

    private val server = BackendServer.shared
    private val composeRule = createAndroidComposeRule<MainActivity>()
    private var email = "nav-${UUID.randomUUID()}@example.com"
    private var staleTokens: Pair<String?, String?>? = null

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, description ->
        // Online, and (for @SignedIn) a session on the stand-in, before the activity is launched.
        goOnline()
        if (description.getAnnotation(SignedIn::class.java) != null) signInReturningUser()
        if (description.getAnnotation(YearOldSession::class.java) != null) KeystoreProvider.securePreferences.run {
            edit().putLong("AccessTokenCreationTime", System.currentTimeMillis() - 365L * 86_400_000L).commit()
            staleTokens = getString("ZTXAccessToken", null) to getString("ZTXRefreshToken", null)
        }
        base
    }.around(composeRule)

    private fun signInReturningUser() = runBlocking {
        // The first sign-in makes the account; the second is a returning user's (new_user false), stored by the app's code.
        repeat(2) {
            NetworkModule.accountsService.sendEmail("", SendEmailRequest(email))
            if (it == 0) NetworkModule.accountsService.verifyEmail("", VerifyEmailRequest(code = server.emailCode(email)!!, email = email))
            else verifyOtpCode(AuthViewModel(), server.emailCode(email)!!, email, "")
        }
        // A trip of this user; the stand-in also posts a "Trip created" notification.
        val start = LocalDate.now()
        NetworkModule.apiService.createTrip(APIService.TripCreation(start.toString(), start.plusDays(5).toString(), "FR", "FR", "cdg", null, null, null))
    }

    private fun SemanticsNodeInteractionsProvider.has(text: String, substring: Boolean = false) =
        onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * The spinners are endless animations, so the clock is driven by hand (autoAdvance off: compose's idle checks then
     * don't wait for them) and the network answers are let in between frames.
     */
    private fun waitUntil(condition: () -> Boolean) {
        composeRule.mainClock.autoAdvance = false
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                // Every window: the screen and any dialog over it.
                val roots = composeRule.onAllNodes(isRoot(), useUnmergedTree = true)
                "timed out: " + roots.fetchSemanticsNodes().indices.joinToString("\n") { roots[it].printToString() }
            }
            composeRule.mainClock.advanceTimeBy(50)
            // View models resume on the main looper, which the compose clock alone doesn't run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun waitFor(text: String, substring: Boolean = false) = waitUntil { composeRule.has(text, substring) }

    private fun tapTab(label: String) = composeRule.onNodeWithText(label, useUnmergedTree = true).performClick()

    /** Taps the first node showing [text], with the clock running on its own (a row takes a tap after a press delay timed by it). */
    private fun tap(text: String) {
        waitFor(text)
        composeRule.mainClock.autoAdvance = true
        composeRule.onAllNodesWithText(text)[0].performClick()
    }

    /** A complete profile and two refund methods (the PayPal one the default), stored through the stand-in. */
    private fun addProfileAndRefundMethods() = runBlocking {
        ProfileTestSupport.storeCompleteProfile()
        addPayPalCoroutine(ProfileViewModel(), "ana@paypal.example", "true")
        AddUnionPayTask(ProfileViewModel(), "Ana Li", "6212345678901234", "false").run()
    }

    /** The bottom bar shows on the four tab routes only. */
    private fun bottomBarShows() = listOf("Activity", "Trips", "Notifications", "More").all { composeRule.has(it) }

    @Test
    fun aNewUserSignsInByEmailCodeAndReachesTheActivityTab() {
        waitFor("Claim back the tax on what you buy abroad")
        composeRule.onNodeWithText("Continue with email").performClick()
        waitFor("What's your e-mail address?")
        // An address cut short is refused, and the field shows as in error until it is typed again.
        composeRule.onNodeWithText("E-mail").performTextInput(email.substringBefore('.'))
        composeRule.onNodeWithText("Continue").performClick()
        waitFor("Enter a valid e-mail address")
        composeRule.onNode(hasSetTextAction()).assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
        composeRule.onNode(hasSetTextAction()).performTextReplacement(email)
        composeRule.onNodeWithText("Continue").performClick()
        waitFor("Check your inbox")
        waitUntil { server.emailCode(email) != null }
        val code = server.emailCode(email)!!
        composeRule.onNodeWithText("We sent a link to $email", substring = true).assertExists()
        // The code cells take the typed digits (OhTeePee's text field).
        composeRule.onNodeWithTag("OhTeePeeInput").performTextInput(code)
        // A new user is asked how they heard of the app first, then goes home.
        waitFor("Welcome!")
        composeRule.onNodeWithText("A friend told me").performClick()
        waitUntil { bottomBarShows() }
        assertEquals(email, KeystoreProvider.securePreferences.getString("ZTXUserEmail", null))
        assertEquals(mapOf("selected_option" to "friend", "other" to ""), server.users.getValue(email).survey)
    }

    @Test
    @SignedIn
    fun theBottomBarOpensEachTabAndATripOpensItsDetails() {
        waitUntil { bottomBarShows() }
        tapTab("Notifications")
        waitFor("Trip created", substring = true)
        tapTab("More")
        waitFor(email, substring = true)
        tapTab("Trips")
        waitFor("Trip to France")
        // A row of a scrolling list takes a tap only after a press delay timed by the frame clock, so the clock runs
        // on its own for this tap (nothing on the trips screen animates endlessly).
        composeRule.mainClock.autoAdvance = true
        composeRule.onNodeWithText("Trip to France").performClick()
        waitFor("Estimated refund")
        composeRule.onNodeWithText("Trip details").assertExists()
        assertFalse(bottomBarShows())
    }

    @Test
    fun theEmailCodeLinkOpensTheCodeScreenWhichSignsIn() {
        waitFor("Claim back the tax on what you buy abroad")
        runBlocking { NetworkModule.accountsService.sendEmail("", SendEmailRequest(email)) }
        val link = Uri.parse("https://oauth.service.example/email?code=${server.emailCode(email)}&email=$email")
        // The running singleTask activity gets the link as a new intent, as the manifest's intent filter delivers it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(composeRule.activity, Intent(Intent.ACTION_VIEW, link))
        waitFor("Welcome!")
        assertEquals(email, KeystoreProvider.securePreferences.getString("ZTXUserEmail", null))
    }

    @Test
    @SignedIn
    @Config(qualifiers = "w411dp-h891dp") // the whole feed on one screen
    fun theActivityTabShowsTheFeedAndTheTripCardAtOnceAndTheCardOpensTheTrip() {
        waitUntil { bottomBarShows() }
        // The first showing: the feed's cards and the current trip, named by its country.
        waitFor("Trip to France")
        listOf("Complete your profile", "Add your passport").forEach { waitFor(it) }
        composeRule.mainClock.autoAdvance = true
        composeRule.onNodeWithText("Trip to France").performClick()
        waitFor("Estimated refund")
        assertFalse(bottomBarShows())
    }

    @Test
    @SignedIn
    @YearOldSession
    fun aSessionNearItsExpiryIsTradedForANewOneAtStart() {
        val prefs = KeystoreProvider.securePreferences
        val (access, refresh) = staleTokens!!
        waitUntil { bottomBarShows() && prefs.getString("ZTXRefreshToken", null) != refresh }
        assertTrue(prefs.getString("ZTXAccessToken", null) != access)
        // The stand-in takes the new token: the next tab loads with it, and no call was refused.
        tapTab("Notifications")
        waitFor("Trip created", substring = true)
        assertFalse(composeRule.has("Something went wrong"))
    }

    @Test
    @SignedIn
    fun myProfileFromTheMoreTabShowsTheStoredProfileAndSavesAnEdit() {
        addProfileAndRefundMethods()
        waitUntil { bottomBarShows() }
        tapTab("More")
        tap("Other information")
        waitFor("Ana")
        composeRule.onNodeWithText("Ana").performTextReplacement("Anna")
        composeRule.mainClock.autoAdvance = true
        composeRule.onNodeWithText("Save").performScrollTo().performClick()
        waitUntil { server.users.getValue(email).info["first_name"] == "Anna" }
    }

    @Test
    @SignedIn
    fun theRequiredDocumentsFromTheMoreTabShowTheMissingCardsAndStartVerification() {
        SNSMobileSDK.launched = null
        addProfileAndRefundMethods()
        waitUntil { bottomBarShows() }
        tapTab("More")
        tap("Travel documents")
        waitFor("Proof of residence")
        tap("ID card")
        waitUntil { SNSMobileSDK.launched != null }
        assertEquals(server.users.getValue(email).kycToken, SNSMobileSDK.launched!!.accessToken)
    }

    @Test
    @SignedIn
    fun accountDeletionFromTheMoreTabSendsTheRequestAndGoesToLanding() {
        waitUntil { bottomBarShows() }
        tapTab("More")
        tap("Delete my account")
        waitFor("Account")
        // The deletion screen's button, enabled once the profile is loaded.
        tap("Delete my account")
        composeRule.onNode(hasSetTextAction()).performTextInput(email)
        tap("Confirm")
        waitUntil { server.users.getValue(email).deletionRequested }
        waitFor("Claim back the tax on what you buy abroad")
    }

    @Test
    @SignedIn
    fun aNewRefundMethodStartsNotDefaultForAUserWhoHasSome() {
        addProfileAndRefundMethods()
        waitUntil { bottomBarShows() }
        tapTab("More")
        tap("Refund methods")
        tap("Add a refund method")
        tap("Bank transfer")
        waitFor("Set as default refund method")
        composeRule.onNode(isToggleable()).assertIsOff()
        // Back on the type picker at once (the form still coming in), the bar is the picker's own again: the form's Save
        // has gone with it.
        composeRule.runOnUiThread { composeRule.activity.onBackPressedDispatcher.onBackPressed() }
        waitUntil { composeRule.has("Alipay") && !composeRule.has("Save", substring = true) }
    }

    @Test
    @SignedIn
    @Config(qualifiers = "w411dp-h891dp")
    fun theReferralClaimListsTheUsersRefundMethods() {
        addProfileAndRefundMethods()
        val friend = "friend-${UUID.randomUUID()}@example.com"
        synchronized(server) {
            server.users[friend] = BackendServer.User(friend, "FRIEND1").also { user ->
                user.trips += BackendServer.Trip("t-$friend", mutableMapOf()).also {
                    it.forms += BackendServer.Form("f-$friend", "FR", emptyList(), LocalDate.now().toString(), "")
                }
            }
            server.referrals += BackendServer.Referral(email, friend, LocalDate.now().toString())
        }
        waitUntil { bottomBarShows() }
        tapTab("More")
        tap("Invite friends")
        tap("See your invitations")
        tap("Claim")
        // The sheet offers the user's default method.
        waitFor("ana@paypal.example")
        assertFalse(composeRule.has("No payment methods"))
    }

    @Test
    @SignedIn
    @Config(qualifiers = "w411dp-h891dp")
    fun theTripsTabsButtonMakesASecondTrip() {
        waitUntil { bottomBarShows() }
        tapTab("Trips")
        waitFor("Trip to France")
        waitUntil { composeRule.onAllNodesWithContentDescription("Add Trip Button").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithContentDescription("Add Trip Button").performClick()
        waitFor("When are you travelling?")
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))
        repeat(2) { composeRule.onNodeWithText(today, substring = true).performClick() }
        tap("Continue")
        tap("OK")
        for (country in listOf("France", "Belgium")) {
            waitFor("Choose a country from the list")
            composeRule.mainClock.advanceTimeBy(1000) // the step before has left
            composeRule.mainClock.autoAdvance = true
            composeRule.onNode(hasScrollAction()).performScrollToNode(hasText(country))
            tap(country)
            tap("Continue")
        }
        tap("Brussels Midi")
        tap("Continue")
        tap("Choose an option")
        tap("8:00 AM - 10:00 AM")
        tap("Continue")
        // Back on the trips list, which shows the second trip; the stand-in holds both.
        waitFor("Trip to Belgium")
        assertEquals(listOf("FR", "BE"), synchronized(server) { server.users.getValue(email).trips.map { it.fields["departure_country"] } })
    }

    @Test
    @SignedIn
    @Config(qualifiers = "w411dp-h891dp")
    fun aPurchasesPdfFromTheTripOpensInTheDocumentViewer() {
        val tripId = synchronized(server) { server.users.getValue(email).trips.single().id }
        runBlocking {
            val pdf = MultipartBody.Part.createFormData("document_file_01", "file01", "%PDF-1.4\n%%EOF\n".toByteArray().toRequestBody("application/pdf".toMediaType()))
            NetworkModule.apiService.addPurchase(tripId, MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("country", "FR").addFormDataPart("amount", "240").addPart(pdf).build())
        }
        waitUntil { bottomBarShows() }
        tapTab("Trips")
        tap("Trip to France")
        // The purchase's row, then its documents.
        tap(LocalDate.now().format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)))
        tap("1 document")
        tap("1")
        val opened = shadowOf(composeRule.activity).nextStartedActivity.data.toString()
        assertTrue(opened, opened.startsWith("https://docs.google.com/gview") && opened.endsWith(".pdf"))
    }
}
