/*
 * Holds an access and refresh token response parsed by Moshi from snake_case keys; scope and email
 * may be null.
 */
package com.meltenor.meltenor.network.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * newUser is false whenever no value is supplied for it.
 */
@Keep
data class Token(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "scope") val scope: String?,
    @Json(name = "new_user") val newUser: Boolean = false,
    @Json(name = "email") val email: String?
)
