package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

@Keep
data class RefundMethods (
    @j_2(name = "data") val refundMethodDatas: List<RefundMethodData>,
)
