/*
 * Postal address mapped from snake_case JSON keys, with every field, including the second street
 * line, a non-null string.
 */
package com.meltenor.meltenor.network.models.me

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Address(
    @Json(name = "street_1") val street1: String,
    @Json(name = "street_2") val street2: String,
    @Json(name = "postal_code") val postalCode: String,
    @Json(name = "city") val city: String,
    @Json(name = "country") val country: String
)
