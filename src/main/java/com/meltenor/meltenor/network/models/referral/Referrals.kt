/*
 * Wraps the ReferralData payload found under the outer JSON key data.
 */
package com.meltenor.meltenor.network.models.referral

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Referrals(
    @Json(name = "data") val data: ReferralData
)
