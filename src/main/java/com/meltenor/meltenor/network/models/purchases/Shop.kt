package com.meltenor.meltenor.network.models.purchases

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class Shop(
    @j_2(name = "name") val name: String,
    @j_2(name = "address") val address: String,
    @j_2(name = "phone_number") val phone: String
)
