/*
 * Moshi model of a form's refund: date, refund method, amount as a Float, and currency, all
 * required.
 */
package com.meltenor.meltenor.network.models.taxFreeForms

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class TFFRefunded(
    @Json(name = "date") val date: String,
    @Json(name = "refund_method") val refundMethod: String,
    @Json(name = "amount") val amount: Float,
    @Json(name = "currency") val currency: String,
)
