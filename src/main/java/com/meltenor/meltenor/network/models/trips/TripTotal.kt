package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * Amounts are Double, so sums may not be exact; only three fields are always present.
 */
@Keep
data class TripTotal(
    @j_2(name = "purchase_amount") val purchaseAmount: Double,
    @j_2(name = "refund_amount") val refundAmount: Double,
    @j_2(name = "sub_refund_amount") val subRefundAmount: Double?,
    @j_2(name = "currency") val currency: String,
    @j_2(name = "refund_rate") val refundRate: Double?,
    @j_2(name = "vat_amount") val vatAmount: Double?
)
