package app.referral

import android.app.Application
import app.withComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.account.refundmethods.CallbackSwitchHandler
import app.launchers.ReferralStatusLauncher
import app.launchers.ReferralDetailsLauncher
import app.launchers.PromoCodesLauncher
import app.profile.ProfileTestSupport.server
import app.profile.ProfileTestSupport.signIn
import app.profile.ProfileViewModel
import app.profile.getReferrals
import app.ui.topbar.TopAppBarViewModel
import backend.BackendServer
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.AppTheme

/** The promo-code and referral screens through their launchers, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralScreensTest {
    private val compose = createComposeRule()

    /**
     * The compose rule only runs as part of the chain that withComponentActivity builds around it.
     */
    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    private val vm = ProfileViewModel()
    private val topBar = TopAppBarViewModel()

    /**
     * Composes from the given route; vm and topBar are fields of the test, so it can read what the
     * screens set.
     */
    private fun show(start: String) = compose.setContent {
        val nav = rememberNavController()
        val callbacks = CallbackSwitchHandler(topBar, 2)
        AppTheme(false) {
            NavHost(nav, start) {
                composable("promoCodes") { PromoCodesLauncher(callbacks, nav, vm)(this, it) }
                composable("referralStatus") { ReferralStatusLauncher(callbacks, nav, vm)(this, it) }
                composable("referralDetails/{referral}") { ReferralDetailsLauncher(nav, callbacks)(this, it) }
            }
        }
    }

    @Test
    fun referredRowOpensItsDetails() {
        val email = signIn()
        // The nanoTime suffix keeps the friend's email unique, so it does not clash with a user
        // already stored under that key.
        val friend = "friend-${System.nanoTime()}@example.com"
        server.users[friend] = BackendServer.User(friend, "FRIEND1").also { user ->
            user.trips += BackendServer.Trip("t-$friend", mutableMapOf()).also {
                it.forms += BackendServer.Form("f-$friend", "FR", emptyList(), LocalDate.now().toString(), "")
            }
        }
        server.referrals += BackendServer.Referral(email, friend, LocalDate.now().toString())
        // Loaded before composing, so the screen has the referral list when it first draws.
        runBlocking { vm.getReferrals() }

        show("referralStatus")
        compose.onNodeWithText("Referred (1)", substring = true).performClick()
        compose.onNodeWithText(friend).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Active").assertExists()
        compose.onNodeWithText("Invitation accepted").assertExists()
        // Opening the details puts the friend's email in the top bar title.
        assertEquals(friend, topBar.topAppBarState.value.title)
    }

    @Test
    fun promoCodeTypedAndAppliedShowsItsCard() {
        signIn()
        show("promoCodes")
        compose.onNodeWithText("Promo code").performClick()
        compose.onNodeWithText("Promo code").performTextInput("BONUS10")
        compose.onNodeWithText("Apply").performClick()
        // The reply arrives on OkHttp's thread and resumes on the main looper, which waitForIdle runs.
        repeat(50) { if (vm.availablePromoCodes.value.isEmpty()) { Thread.sleep(100); compose.waitForIdle() } }
        compose.onNodeWithText("BONUS10").assertExists()
        // The applied code shows as a card with its name and a Purchases from line.
        compose.onNodeWithText("Purchases from", substring = true).assertExists()
    }
}
