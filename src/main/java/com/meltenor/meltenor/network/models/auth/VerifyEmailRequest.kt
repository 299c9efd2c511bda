/*
 * Request body pairing a code with an email; defaults fill grant type, client secret and client
 * id, so callers pass only code and email.
 */
package com.meltenor.meltenor.network.models.auth

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class VerifyEmailRequest(
    @Json(name = "grant_type") val grantType: String = "authorization_code",
    @Json(name = "client_secret") val clientSecret: String = "CLIENT_SECRET_PLACEHOLDER",
    @Json(name = "client_id") val clientID: String = "CLIENT_ID_PLACEHOLDER",
    @Json(name = "code") val code: String,
    @Json(name = "email") val email: String
)
