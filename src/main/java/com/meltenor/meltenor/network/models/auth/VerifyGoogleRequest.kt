/*
 * Request body holding a code; defaults supply grant type, client secret and client id, so callers
 * pass only code.
 */
package com.meltenor.meltenor.network.models.auth

import com.squareup.moshi.Json

data class VerifyGoogleRequest(
    @Json(name = "grant_type") val grantType: String = "authorization_code",
    @Json(name = "client_secret") val clientSecret: String = "CLIENT_SECRET_PLACEHOLDER",
    @Json(name = "client_id") val clientID: String = "CLIENT_ID_PLACEHOLDER",
    @Json(name = "code") val code: String
)
