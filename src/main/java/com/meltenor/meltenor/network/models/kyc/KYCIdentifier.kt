package com.meltenor.meltenor.network.models.kyc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only "id" is required. The token and url may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class KYCIdentifier(
    @Json(name = "id") val id: String,
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "url") val url: String?
) {
    /** The name the verification SDK's caller reads the access token by. */
    val token: String? get() = accessToken
}
