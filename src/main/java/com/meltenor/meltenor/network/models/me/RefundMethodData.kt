package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * defaultMethod is the only var, so it can change after construction.
 */
@Keep
data class RefundMethodData (
    @j_2(name = "id") val refundMethodID: String,
    @j_2(name = "type") val type: String,
    @j_2(name = "default") var defaultMethod: Boolean?,
    @j_2(name = "identifier") val identifier: String,
    @j_2(name = "status") val status: String?
)
