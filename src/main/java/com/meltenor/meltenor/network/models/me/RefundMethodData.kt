/*
 * Maps one refund method JSON object; the JSON key default becomes defaultMethod, a nullable var
 * that can still be changed after parsing.
 */
package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class RefundMethodData (
    @Json(name = "id") val refundMethodID: String,
    @Json(name = "type") val type: String,
    @Json(name = "default") var defaultMethod: Boolean?,
    @Json(name = "identifier") val identifier: String,
    @Json(name = "status") val status: String?
)
