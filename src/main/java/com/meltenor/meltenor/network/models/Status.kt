/*
 * Wraps a single status string read from the JSON "status" key.
 */
package com.meltenor.meltenor.network.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Status(
    @Json(name = "status") val status: String
)
