package com.meltenor.meltenor.network.models.activity

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * Dates stay strings and amounts are Doubles, so comparisons need parsing and sums may round.
 */
@Keep
data class TripDetails (
    @j_2(name = "departure_date") val departureDate : String,
    @j_2(name = "departure_datetime") val departureTimestamp : String,
    @j_2(name = "departure_country") val departureCountry : String,
    @j_2(name = "total_amount") val totalAmount : Double,
    @j_2(name = "total_refund") val totalRefund : Double,
    @j_2(name = "currency") val currency : String,
)
