package app.account.refundmethods

import app.withComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.launchers.RefundMethodsLauncher
import app.launchers.RefundMethodsTypeBankLauncher
import app.profile.AddUnionPayTask
import app.profile.ProfileTestSupport
import app.profile.ProfileViewModel
import app.profile.addPayPalCoroutine
import app.ui.topbar.TopAppBarViewModel
import bankcodes.BankCodeViewModel
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

/** The list and bank screens through their launchers, the way the graph composes them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RefundMethodsScreenTest {
    /**
     * This rule is wrapped below so the bare activity is registered with the package manager
     * before the rule starts it.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    /**
     * Sign-in runs when the test instance is built; user is a getter, so every read sees the
     * server's current record rather than a snapshot, which the waits below depend on.
     */
    private val email = ProfileTestSupport.signIn()
    private val user get() = ProfileTestSupport.server.users[email]!!
    private val vm = ProfileViewModel()
    private val bar = TopAppBarViewModel()
    private lateinit var nav: NavHostController

    /** The launchers' routes in a NavHost (called, as the graph does: a launcher passed as `content` fails with AbstractMethodError); the top bar's actions drawn above, as AppScaffold draws them. */
    private fun show(route: String) = compose.setContent {
        // nav is assigned during composition so the runOnIdle navigation after setContent finds it
        // initialised; reading it earlier would throw.
        nav = rememberNavController()
        AppTheme(false) {
            Column {
                // Calls the bar state's current actions lambda, so top-bar buttons set by the
                // shown screen are on screen for the tests to click.
                Row { bar.topAppBarState.value.actions(this) }
                // start is an empty destination so the graph exists before the real route is
                // pushed; refundMethodsType is empty and only serves as a navigation target.
                NavHost(nav, startDestination = "start") {
                    composable("start") {}
                    composable("refundMethods/{refundMethods}") { RefundMethodsLauncher(CallbackSwitchHandler(bar, 2), nav, vm)(this, it) }
                    composable("refundMethodsTypeBank") { RefundMethodsTypeBankLauncher(nav, vm, BankCodeViewModel(), CallbackSwitchHandler(bar, 2))(this, it) }
                    composable("refundMethodsType") {}
                }
            }
        }
    }.also { compose.runOnIdle { nav.navigate(route) } }

    /**
     * Matches each row's menu button: a node with the Button role and no text of its own, which
     * leaves out text buttons such as SET AS DEFAULT.
     */
    private val menuButton = SemanticsMatcher("menu button") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && !it.config.contains(SemanticsProperties.Text)
    }

    @Test
    fun listSetsTheDefaultAndDeletesThroughTheServer() {
        runBlocking {
            addPayPalCoroutine(vm, "ana@paypal.example", "true")
            AddUnionPayTask(vm, "Ana Li", "6212345678901234", "false").run()
        }
        val type = Types.newParameterizedType(List::class.java, RefundMethodData::class.java)
        // The methods go into the refundMethods route argument as URL-encoded JSON of the view
        // model's list.
        val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<RefundMethodData>>(type).toJson(vm.getRefundMethods())
        show("refundMethods/" + URLEncoder.encode(json, "utf-8"))
        compose.onNodeWithText("ana@paypal.example").assertExists()
        compose.onNodeWithText("**** 1234").assertExists()
        // The "Default" mark sits on the row it is nearest to.
        fun y(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.center.y
        // Picks whichever row label has its vertical centre closest to the Default label; with
        // centres at 100 and 300 and Default at 110, PayPal wins.
        fun defaultOn(type: String) = listOf("PayPal", "UnionPay").minBy { abs(y(it) - y("Default")) } == type
        assertTrue(defaultOn("PayPal"))

        // Index 1 is the second row's menu, UnionPay given the add order; the test waits for the
        // server's default to change first, then for the mark to move.
        compose.onAllNodes(menuButton and hasClickAction())[1].performClick()
        compose.onNodeWithText("SET AS DEFAULT").performClick()
        compose.waitUntil(5000) { user.refundMethods.single { it["default"] == true }["type"] == "unionpay" }
        compose.waitUntil(5000) { defaultOn("UnionPay") }

        compose.onAllNodes(menuButton and hasClickAction())[0].performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Delete").performClick() // the dialog's confirm button
        // Deletion is checked on both sides: the server keeps one method and the PayPal row leaves
        // the screen, with UnionPay the one remaining.
        compose.waitUntil(5000) { user.refundMethods.size == 1 }
        compose.waitUntil(5000) { compose.onAllNodesWithText("ana@paypal.example").fetchSemanticsNodes().isEmpty() }
        assertEquals("unionpay", user.refundMethods.single()["type"])
    }

    @Test
    fun bankFormRefusesAnInvalidBsbCode() {
        show("refundMethodsTypeBank")
        // The country is set by writing selectedCountryCode into the current entry's saved state
        // handle rather than through the UI.
        compose.runOnIdle { nav.currentBackStackEntry!!.savedStateHandle["selectedCountryCode"] = "AU" }
        compose.onNodeWithText("Account holder").performTextInput("Ana Li")
        compose.onNodeWithText("Account number or IBAN").performTextInput("12345678")
        // Five digits fail the BSB check: the form must stay with the error and the country name
        // on screen, and no refund request reaches the server.
        compose.onNodeWithText("Enter your BSB code.").performTextInput("12345")
        compose.onNodeWithText("Save bank account").performClick()
        compose.onNodeWithText("Invalid BSB code").assertExists()
        compose.onNodeWithText("Australia").assertExists()
        assertEquals(0, user.refundRequests.size)
    }
}
