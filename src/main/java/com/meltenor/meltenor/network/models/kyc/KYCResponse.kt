/*
 * Wraps the KYC payload that arrives under the JSON "data" key.
 */
package com.meltenor.meltenor.network.models.kyc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KYCResponse(
    @Json(name = "data") val payload: KYCData
)
