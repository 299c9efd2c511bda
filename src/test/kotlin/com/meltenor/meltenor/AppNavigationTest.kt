package com.meltenor.meltenor

import app.goOnline
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.platform.app.InstrumentationRegistry
import app.auth.viewmodel.AuthViewModel
import app.auth.viewmodel.verifyOtpCode
import backend.BackendServer
import com.meltenor.meltenor.activity.MainActivity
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
            check(System.currentTimeMillis() < end) { "timed out: " + composeRule.onRoot(useUnmergedTree = true).printToString() }
            composeRule.mainClock.advanceTimeBy(50)
            Thread.sleep(10)
        }
    }

    private fun waitFor(text: String, substring: Boolean = false) = waitUntil { composeRule.has(text, substring) }

    private fun tapTab(label: String) = composeRule.onNodeWithText(label, useUnmergedTree = true).performClick()

    /** The bottom bar shows on the four tab routes only. */
    private fun bottomBarShows() = listOf("Activity", "Trips", "Notifications", "More").all { composeRule.has(it) }

    @Test
    fun aNewUserSignsInByEmailCodeAndReachesTheActivityTab() {
        waitFor("Claim back the tax on what you buy abroad")
        composeRule.onNodeWithText("Continue with email").performClick()
        waitFor("What's your e-mail address?")
        composeRule.onNodeWithText("E-mail").performTextInput(email)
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
        // The stand-in revoked the old token and takes the new one: the next tab loads with it.
        tapTab("Notifications")
        waitFor("Trip created", substring = true)
    }
}
