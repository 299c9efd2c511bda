/*
 * Handles a request to add another refund method. It counts the listed methods, leaving out credit
 * cards whose status maps to DECLINED, and then either flags that the limit is reached or
 * navigates to the refund-method type screen.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.me.RefundMethodData
import app.refunds.RefundMethod
import app.refunds.RefundStatus

class DeclinedCardCounter(
    private val refundMethods: SnapshotStateList<RefundMethodData>,
    private val navigator: NavController,
    private val isLimitReached: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val declinedCount = refundMethods
            .count {
                RefundMethod.fromType(it.type) == RefundMethod.CREDIT_CARD &&
                        RefundStatus.map[it.status ?: ""] == RefundStatus.DECLINED
            }

        // Nine methods with two declined cards count as seven and hit the limit; eight with two
        // declined count as six and navigate. launchSingleTop stops a repeat tap from stacking a
        // second copy of the screen.
        if (refundMethods.size - declinedCount >= 7) {
            isLimitReached.value = true
        } else {
            navigator.navigate("refundMethodsType") { launchSingleTop = true }
        }
    }
}
