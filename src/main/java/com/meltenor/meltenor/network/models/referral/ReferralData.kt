/*
 * Groups the referral code, target, Reward terms, ReferralTotal sums and two Referral lists under
 * one JSON object.
 */
package com.meltenor.meltenor.network.models.referral

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Pending and referred entries share the Referral type, so each entry carries its own status and
 * amount.
 */
@Keep
data class ReferralData(
    @Json(name = "referral_code") val referralCode: String,
    @Json(name = "target") val target: String,
    @Json(name = "reward") val reward: Reward,
    @Json(name = "total") val total: ReferralTotal,
    @Json(name = "pending_referrals") val pendingReferrals: List<Referral>,
    @Json(name = "referred") val referred: List<Referral>
)
