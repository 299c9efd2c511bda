package app.account.refundmethods

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.core.support.BankCodePattern
import app.profile.AddUnionPayTask
import app.profile.ProfileViewModel
import app.profile.addAlipayCoroutine
import app.profile.addBankCoroutine
import app.profile.addPayPalCoroutine
import app.profile.deleteRefundMethod
import app.profile.setRefundMethodAsDefault
import backend.BackendServer
import bankcodes.BankCodeViewModel
import bankfield.BankField
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.me.RefundMethodData
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import app.trips.signInToStandIn
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Refund methods: each kind added, set as default and deleted through the stand-in; the count rule; the bank checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefundMethodsTest {
    /** Runs what the test left on the main looper before Robolectric drops it (see SignInAndSessionTest.tearDown). */
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    /**
     * One server instance serves every test; the random address below is what keeps users apart.
     */
    private val server = BackendServer.shared
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A new UUID per test instance gives each test its own user on the shared server.
     */
    private val email = "ref-${UUID.randomUUID()}@example.com"

    @Before
    fun signIn() {
        signInToStandIn(email)
    }

    /**
     * Fails with a NullPointerException when the server has no record for this address, i.e.
     * sign-in did not reach it.
     */
    private fun lastRequest() = server.users[email]!!.refundRequests.last()

    @Test
    fun eachKindIsAddedWithItsFieldsThenSetAsDefaultAndDeleted() = runBlocking {
        val vm = ProfileViewModel()
        // The default flag travels as the strings "true" or "false", and each kind sends only its
        // own fields plus default.
        addAlipayCoroutine(vm, "ana.alipay", "Ana Li", "false")
        assertEquals(mapOf("handle" to "ana.alipay", "real_name" to "Ana Li", "default" to "false"), lastRequest())
        addPayPalCoroutine(vm, "ana@paypal.example", "false")
        assertEquals(mapOf("handle" to "ana@paypal.example", "default" to "false"), lastRequest())
        AddUnionPayTask(vm, "Ana Li", "6212345678901234", "false").run()
        assertEquals(mapOf("name" to "Ana Li", "card_number" to "6212345678901234", "default" to "false"), lastRequest())
        // A bank add merges the country-specific BankField entries into the body under their own
        // keys, here routing_number and account_type.
        addBankCoroutine(vm, "Ana Li", "US", "BOFAUS3N", "000123456789", "USD", "true",
            mapOf(BankField.ROUTING_NUMBER to "021000021", BankField.ACCOUNT_TYPE to "checking"))
        assertEquals(
            mapOf("name" to "Ana Li", "country" to "US", "bicswift" to "BOFAUS3N", "number" to "000123456789", "currency" to "USD",
                "default" to "true", "routing_number" to "021000021", "account_type" to "checking"),
            lastRequest(),
        )
        // Each add reports through its own flag.
        assertEquals(listOf(true, true, true, true), listOf(vm.webKycLoading, vm.profileUpdating, vm.referralFetched, vm.profileUpdated).map { it.value })
        // The list keeps add order, and only the bank method, added with default "true", is the
        // default.
        val methods = vm.getRefundMethods()!!
        assertEquals(listOf("alipay", "paypal", "unionpay", "bank"), methods.map { it.type })
        assertEquals("bank", methods.single { it.defaultMethod == true }.type)

        // Index 1 is PayPal, given the add order above.
        val paypal = methods[1].refundMethodID
        // Setting the default reports through refundMethodsFetched; the new default is confirmed
        // by reading the profile back from the server.
        vm.setRefundMethodAsDefault(paypal)
        assertTrue(vm.refundMethodsFetched.value)
        assertEquals(paypal, NetworkModule.apiService.getProfile().body()!!.data.refundMethods.single { it.defaultMethod == true }.refundMethodID)

        // Deleting reports through promoCodesFetched and removes PayPal both from the view model's
        // list and from the server's profile.
        vm.deleteRefundMethod(paypal)
        assertTrue(vm.promoCodesFetched.value)
        assertEquals(listOf("alipay", "unionpay", "bank"), vm.getRefundMethods()!!.map { it.type })
        assertEquals(3, NetworkModule.apiService.getProfile().body()!!.data.refundMethods.size)
    }

    @Test
    fun aRefusedAddKeepsTheServersErrorCode() = runBlocking {
        val vm = ProfileViewModel()
        // A two-digit card number is refused with 400; the view model keeps the server's code and
        // status, and the UnionPay success flag stays false.
        AddUnionPayTask(vm, "Ana Li", "12", "false").run()
        assertEquals("ERROR_UNIONPAY_ACCOUNT_INVALID_NUMBER" to 400, vm.getErrorMessage() to vm.getStatusCode())
        assertEquals(false, vm.referralFetched.value)
    }

    @Test
    fun sevenMethodsStopTheAddButDeclinedCardsDontCount() {
        // A bare controller with a ComposeNavigator and a two-route graph is enough to see where
        // DeclinedCardCounter navigates, with nothing composed.
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "refundMethods") {
                composable("refundMethods") {}
                composable("refundMethodsType") {}
            }
        }
        fun method(type: String, status: String) = RefundMethodData(UUID.randomUUID().toString(), type, false, "x", status)
        // Seven valid methods reach the limit: the flag is set and the controller stays on
        // refundMethods.
        val methods = SnapshotStateList<RefundMethodData>().apply { repeat(7) { add(method("paypal", "valid")) } }
        val limit = mutableStateOf(false)

        DeclinedCardCounter(methods, nav, limit)()
        assertEquals(true to "refundMethods", limit.value to nav.currentDestination?.route)

        // Turning one into a declined credit card takes it out of the count, leaving six, so the
        // counter clears the flag and moves on to refundMethodsType.
        methods[0] = method("credit_card", "declined")
        limit.value = false
        DeclinedCardCounter(methods, nav, limit)()
        assertEquals(false to "refundMethodsType", limit.value to nav.currentDestination?.route)
    }

    /** Runs the bank checks on a filled form; gives the title of the first failed check, "" when all pass. */
    private fun check(country: String, fields: Map<BankField, String>, accountNumber: String = "12345678", bic: String = "BIC12345"): String {
        // title receives the first failed check's message; confirm must be set exactly when no
        // check failed.
        val title = mutableStateOf("")
        val confirm = mutableStateOf(false)
        // Only country, account number, BIC and the field map vary between calls; the holder name
        // and the EUR currency stay fixed.
        BankDetailsValidator(
            BankCodeViewModel(), mutableStateOf(false), mutableStateOf(true), context, mutableStateOf(false), ProfileViewModel(),
            mutableStateOf(true), confirm, mutableStateOf("Ana Li"), mutableStateOf(country), mutableStateOf(accountNumber),
            mutableStateOf(bic), mutableStateOf("EUR"), mutableStateOf(fields), title, mutableStateOf(""),
        )()
        // A form that passes asks for confirmation (EUR account) instead of saving at once.
        assertEquals(title.value.isEmpty(), confirm.value)
        return title.value
    }

    @Test
    fun bankChecksPerCountry() {
        fun s(id: Int) = context.getString(id)
        // "123 456" passes while "12345" gets the invalid-BSB title, and a missing BSB gets a
        // different title, so absence and bad format are told apart.
        assertEquals("", check("AU", mapOf(BankField.BSB_CODE to "123 456")))
        assertEquals(s(R.string.string__controller_account_au_bsb_invalid_title), check("AU", mapOf(BankField.BSB_CODE to "12345")))
        assertEquals(s(R.string.string__controller_account_au_bsb_title), check("AU", emptyMap()))
        val brazil = mapOf(BankField.BANK_NAME to "Itaú", BankField.BRANCH_CODE to "1234", BankField.CPF to "12345678901", BankField.ACCOUNT_TYPE to "checking")
        assertEquals("", check("BR", brazil))
        // Brazil passes with an eleven-digit CPF and fails with four digits.
        assertEquals(s(R.string.string__controller_pix_cpf_invalid), check("BR", brazil + (BankField.CPF to "1234")))
        // Canada passes with a five-digit transit number and fails with four.
        assertEquals("", check("CA", mapOf(BankField.INSTITUTION_NUMBER to "001", BankField.TRANSIT_NUMBER to "12345")))
        assertEquals(s(R.string.string__controller_transit_number_invalid), check("CA", mapOf(BankField.INSTITUTION_NUMBER to "001", BankField.TRANSIT_NUMBER to "1234")))
        assertEquals("", check("CL", mapOf(BankField.RUT_NUMBER to "12345678-K", BankField.BANK_NAME to "BancoEstado")))
        // This IFSC value fails the Indian IFSC check.
        assertEquals(s(R.string.string__controller_ifsc_invalid), check("IN", mapOf(BankField.IFSC to "ABC0123456")))
        // A Japanese account with only the type given fails first on the missing branch name.
        assertEquals(s(R.string.string__controller_japan_branch_name), check("JP", mapOf(BankField.ACCOUNT_TYPE to "savings")))
        // An eight-digit US routing number is refused.
        assertEquals(s(R.string.string__controller_account_routing_invalid_title), check("US", mapOf(BankField.ROUTING_NUMBER to "12345678")))
        // With no listed country, an account number starting GB asks for a sort code, while the
        // RU-prefixed number passes with no extra fields.
        assertEquals(s(R.string.string__controller_sort_code), check("XU", emptyMap(), accountNumber = "GB29NWBK60161331926819"))
        assertEquals("", check("XU", emptyMap(), accountNumber = "RU0204452560040702810412345678901"))
        // The common checks come first: no BIC for an account outside the IBAN countries.
        assertEquals(s(R.string.string__controller_account_pix_title), check("AU", mapOf(BankField.BSB_CODE to "123456"), bic = ""))
        // None of the checks sends a refund request to the server.
        assertEquals(0, server.users[email]!!.refundRequests.size)
    }

    @Test
    fun bankCodePatternsNameTheirErrorStrings() {
        // Each pattern names its error string; IBAN is not one of the patterns, so valueOf throws
        // IllegalArgumentException.
        assertEquals(R.string.bank_code_error_bsb_au, BankCodePattern.valueOf("BSB_CODE_AU").platformStringResId)
        assertEquals(R.string.bank_code_error_routing_number_us, BankCodePattern.valueOf("ROUTING_NUMBER_US").platformStringResId)
        assertEquals(R.string.bank_code_error_default, BankCodePattern.valueOf("DEFAULT").platformStringResId)
        assertTrue(runCatching { BankCodePattern.valueOf("IBAN") }.exceptionOrNull() is IllegalArgumentException)
    }
}
