/*
 * Holds summed referral amounts decoded from JSON: earned, pending and unclaimed.
 */
package com.meltenor.meltenor.network.models.referral

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * All three Double amounts share the single currency field.
 */
@Keep
data class ReferralTotal(
    @Json(name = "earned_amount") val earnedAmount: Double,
    @Json(name = "pending_amount") val pendingAmount: Double,
    @Json(name = "unclaimed_amount") val unclaimedAmount: Double,
    @Json(name = "currency") val currency: String
)
