/*
 * Describes a trip's departure and amounts, bound from JSON by the @Json key names; every field is
 * non-nullable.
 */
package com.meltenor.meltenor.network.models.activity

import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * Departure date and datetime stay raw strings here, and amounts are Doubles.
 */
@Keep
data class TripDetails (
    @Json(name = "departure_date") val departureDate : String,
    @Json(name = "departure_datetime") val departureTimestamp : String,
    @Json(name = "departure_country") val departureCountry : String,
    @Json(name = "total_amount") val totalAmount : Double,
    @Json(name = "total_refund") val totalRefund : Double,
    @Json(name = "currency") val currency : String,
)
