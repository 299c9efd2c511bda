/*
 * API error details, all nullable; JSON "trace_id" maps to traceId.
 */
package com.meltenor.meltenor.network.errors

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class APIResponseErrorContent(
    val code: String?,
    val message: String?,
    @Json(name = "trace_id") val traceId: String?,
)
