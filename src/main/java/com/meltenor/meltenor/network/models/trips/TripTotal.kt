/*
 * Holds a trip's money totals from JSON. Purchase amount, refund amount and currency are required,
 * while sub-refund amount, refund rate and VAT amount may be null.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class TripTotal(
    @Json(name = "purchase_amount") val purchaseAmount: Double,
    @Json(name = "refund_amount") val refundAmount: Double,
    @Json(name = "sub_refund_amount") val subRefundAmount: Double?,
    @Json(name = "currency") val currency: String,
    @Json(name = "refund_rate") val refundRate: Double?,
    @Json(name = "vat_amount") val vatAmount: Double?
)
