/*
 * Fixed set of empty-list placeholders, each bundling a title string resource, an info string
 * resource and a drawable icon for one kind of list. Every entry is a singleton object of the
 * sealed class, so a `when` over them can be exhaustive. The properties are var, so a change made
 * through any reference alters that single shared object for every screen using it.
 */
package com.meltenor.meltenor.emptyState

import androidx.annotation.Keep
import com.meltenor.meltenor.R

@Keep
sealed class EmptyStateItem(
    var title: Int,
    var info: Int,
    var icon: Int
){

    @Keep
    object Notifications : EmptyStateItem(R.string.emptyNotifications, R.string.emptyNotificationsInfo, R.drawable.ic_empty_notifications)
    @Keep
    object Invoices : EmptyStateItem(R.string.emptyInvoices, R.string.emptyInvoicesInfo, R.drawable.ic_invoices)
    @Keep
    object Trips : EmptyStateItem(R.string.emptyTrips, R.string.emptyTripsInfo, R.drawable.ic_empty_trips)
    @Keep
    object PaymentMethods : EmptyStateItem(R.string.emptyPaymentMethods, R.string.emptyPaymentMethodsInfo, R.drawable.ic_payment_card)
    @Keep
    object PromoCodes : EmptyStateItem(R.string.emptyPromoCodes, R.string.emptyPromoCodesInfo, R.drawable.ic_discount)
    @Keep
    object ReferralInvitations : EmptyStateItem(R.string.emptyReferralInvitation, R.string.emptyReferralInvitationInfo, R.drawable.ic_account)
    @Keep
    object ReferralReferred : EmptyStateItem(R.string.emptyReferredUsers, R.string.emptyReferredUsersInfo, R.drawable.ic_referred_users)
    @Keep
    object Documents : EmptyStateItem(R.string.emptyDocuments, R.string.emptyDocumentsInfo, R.drawable.ic_documents)
    /**
     * Uses -1 for the title, unlike every other entry here, so code reading title must handle -1
     * before treating it as a resource.
     */
    @Keep
    object ExitPoints : EmptyStateItem(-1, R.string.emptyExitPointsInfo, R.drawable.ic_exit_points)
    @Keep
    object RefundMethods : EmptyStateItem(R.string.emptyRefundMethods, R.string.emptyRefundMethodsInfo, R.drawable.ic_payment_card)
}
