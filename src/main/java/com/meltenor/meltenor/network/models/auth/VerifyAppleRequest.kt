package com.meltenor.meltenor.network.models.auth

import com.squareup.moshi.Json

/**
 * Only code, the Apple identity token, must be given.
 */
data class VerifyAppleRequest(
    @Json(name = "grant_type") val grantType: String = "authorization_code",
    @Json(name = "client_secret") val clientSecret: String = "CLIENT_SECRET_PLACEHOLDER",
    @Json(name = "client_id") val clientID: String = "CLIENT_ID_PLACEHOLDER",
    @Json(name = "code") val code: String
)
