package app.referral

import android.app.Application
import app.profile.ProfileTestSupport.server
import app.profile.ProfileTestSupport.signIn
import app.profile.ProfileTestSupport.until
import app.profile.ProfileViewModel
import app.profile.getReferrals
import backend.BackendServer
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Referrals against the backend stand-in: the invite code, the status lists and the claim to a refund method. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralsTest {
    /** Runs what the test left on the main looper before Robolectric drops it (see SignInAndSessionTest.tearDown). */
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    private val vm = ProfileViewModel()

    /** A friend of [referrer] who signed up with its code; with a tax-free form the friend counts as referred. */
    private fun friend(referrer: String, withForm: Boolean): String {
        // A random email keeps each friend a separate key in server.users.
        val email = "friend-${UUID.randomUUID()}@example.com"
        // The friend's own code is F followed by six upper-case characters from a UUID.
        server.users[email] = BackendServer.User(email, "F" + UUID.randomUUID().toString().take(6).uppercase()).also { user ->
            if (withForm) user.trips += BackendServer.Trip("t-$email", mutableMapOf()).also {
                it.forms += BackendServer.Form("f-$email", "FR", emptyList(), LocalDate.now().toString(), "")
            }
        }
        server.referrals += BackendServer.Referral(referrer, email, LocalDate.now().toString())
        return email
    }

    @Test
    fun inviteScreenGetsTheUsersCode() {
        val email = signIn()
        runBlocking { vm.getReferrals() }
        val data = vm.getReferralData()!!
        assertEquals(server.users.getValue(email).referralCode, data.referralCode)
        assertEquals(BackendServer.REFERRAL_REWARD, data.reward.amount, 0.0)
    }

    @Test
    fun claimSendsTheChosenRefundMethodAndTheReferralTurnsPendingPayment() {
        val email = signIn()
        // One valid default paypal method, so getRefundMethods below returns a single entry.
        server.users.getValue(email).refundMethods += mutableMapOf<String, Any?>(
            "id" to "rm-paypal", "type" to "paypal", "identifier" to "me@example.com", "status" to "valid", "default" to true,
        )
        val referred = friend(email, withForm = true)
        vm.fetchProfile()
        until { vm.profileFetched.value }
        runBlocking { vm.getReferrals() }
        // One referred friend leaves one reward unclaimed: REFERRAL_REWARD before the claim, 0.0
        // after it.
        assertEquals(BackendServer.REFERRAL_REWARD, vm.getReferralData()!!.total.unclaimedAmount, 0.0)

        vm.claimReferralReward(vm.getRefundMethods()!!.single())
        // ClaimReferralTask reports success through travelDocumentsLoading.
        until { vm.travelDocumentsLoading.value }
        val row = vm.getReferralData()!!.referred.single()
        assertEquals(referred to "pending_payment", row.email to row.status)
        assertEquals("paypal", row.refundMethodType)
        assertEquals(0.0, vm.getReferralData()!!.total.unclaimedAmount, 0.0)
    }

    @Test
    fun referredTabGroupsReferredThenPendingPayment() {
        val email = signIn()
        val claimed = friend(email, withForm = true)
        // Setting claimedWith on the referral just added marks that friend as claimed, so it shows
        // as pending payment.
        server.referrals.last().claimedWith = "paypal"
        val referred = friend(email, withForm = true)
        // Without a form this friend has only signed up and lands in pendingReferrals, not in
        // referred.
        val invited = friend(email, withForm = false)
        runBlocking { vm.getReferrals() }
        val data = vm.getReferralData()!!
        assertEquals(listOf(invited), data.pendingReferrals.map { it.email })
        // The server lists the claimed referral first; the tab shows referred before pending payment.
        assertEquals(listOf(claimed, referred), data.referred.map { it.email })
        // groupReferred splits the referred rows into three lists, destructured here in the order
        // referred, pending payment, paid.
        val (referredRows, pendingRows, paidRows) = groupReferred(data.referred)
        // From the server order claimed, referred, the referred list gets [referred] and the
        // pending list [claimed].
        assertEquals(listOf(referred) to listOf(claimed), referredRows.map { it.email } to pendingRows.map { it.email })
        assertEquals(emptyList<Any>(), paidRows)
    }
}
