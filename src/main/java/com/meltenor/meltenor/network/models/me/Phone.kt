/*
 * Phone number kept as two strings: the country code and the number.
 */
package com.meltenor.meltenor.network.models.me

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Phone(
    @Json(name = "country_code") val countryCode: String,
    @Json(name = "number") val phoneNumber: String
)
