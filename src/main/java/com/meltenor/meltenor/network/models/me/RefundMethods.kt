/*
 * Unwraps the refund method list from the response's data array.
 */
package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class RefundMethods (
    @Json(name = "data") val refundMethodDatas: List<RefundMethodData>,
)
