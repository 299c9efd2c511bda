/*
 * Moshi-generated adapter parses OAuth error bodies; error_description and error_uri map to
 * description and uri, all nullable.
 */
package com.meltenor.meltenor.network.errors

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OAuthResponseError(
    val error: String?,
    @Json(name = "error_description") val description: String?,
    @Json(name = "error_uri") val uri: String?,
)
