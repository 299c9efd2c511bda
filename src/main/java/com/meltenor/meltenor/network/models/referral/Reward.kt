/*
 * Holds reward terms decoded from JSON: amount and amountReferred as Doubles, both priced in one
 * currency string.
 */
package com.meltenor.meltenor.network.models.referral

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Reward(
    @Json(name = "amount") val amount: Double,
    @Json(name = "amount_referred") val amountReferred: Double,
    @Json(name = "currency") val currency: String
)
