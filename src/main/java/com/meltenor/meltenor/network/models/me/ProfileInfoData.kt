/*
 * Maps a profile JSON object onto properties by the snake_case keys in each @Json annotation, with
 * address and phone parsed as nested Address and Phone objects.
 */
package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class ProfileInfoData (
    @Json(name = "status") val status: String,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "display_name") val displayName: String?,
    @Json(name = "date_of_birth") val dateOfBirth: String?,
    @Json(name = "nationality") val nationality: String?,
    @Json(name = "address") val address: Address,
    @Json(name = "phone") val phone: Phone
)
