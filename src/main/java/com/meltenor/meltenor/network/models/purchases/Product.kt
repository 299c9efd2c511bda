package com.meltenor.meltenor.network.models.purchases

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class Product (
    @j_2(name = "quantity") val quantity: Int,
    @j_2(name = "price") val price: Float,
    @j_2(name = "vat_rate") val vatRate: Float,
    @j_2(name = "vat") val vat: Float,
    @j_2(name = "name") val name: String,
    @j_2(name = "brand") val brand: String
)
