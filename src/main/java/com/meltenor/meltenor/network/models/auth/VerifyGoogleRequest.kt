package com.meltenor.meltenor.network.models.auth

import com.squareup.moshi.Json as j_2

/**
 * Only code must be given; the other three fields use fixed defaults.
 */
data class VerifyGoogleRequest(
    @j_2(name = "grant_type") val grantType: String = "authorization_code",
    @j_2(name = "client_secret") val clientSecret: String = "CLIENT_SECRET_PLACEHOLDER",
    @j_2(name = "client_id") val clientID: String = "CLIENT_ID_PLACEHOLDER",
    @j_2(name = "code") val code: String
)
