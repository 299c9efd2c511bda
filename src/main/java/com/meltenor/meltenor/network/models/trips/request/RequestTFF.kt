/*
 * Wraps one RequestTFFData object under the JSON key "data" for Moshi.
 */
package com.meltenor.meltenor.network.models.trips.request

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class RequestTFF(
        @Json(name = "data")
        val data: RequestTFFData
)
