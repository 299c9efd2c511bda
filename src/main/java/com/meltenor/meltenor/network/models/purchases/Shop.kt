/*
 * Moshi-mapped shop details, where all three fields are non-null Strings.
 */
package com.meltenor.meltenor.network.models.purchases

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class Shop(
    @Json(name = "name") val name: String,
    @Json(name = "address") val address: String,
    @Json(name = "phone_number") val phone: String
)
