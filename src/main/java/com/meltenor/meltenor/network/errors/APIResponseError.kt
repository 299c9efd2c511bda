/*
 * Moshi-generated adapter parses error bodies nesting details under "error".
 */
package com.meltenor.meltenor.network.errors

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class APIResponseError(
    val error: APIResponseErrorContent
)
