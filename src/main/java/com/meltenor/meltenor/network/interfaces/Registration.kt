/*
 * Holds account credentials, an affiliation code and client credentials, mapped by Moshi to
 * snake_case JSON keys.
 */
package com.meltenor.meltenor.network.interfaces

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Registration(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "affiliation_code") val affiliationCode: String,
    @Json(name = "client_secret") val clientSecret: String = "YOUR_CLIENT_SECRET",
    @Json(name = "client_id") val clientID: String = "YOUR_CLIENT_ID"
)
