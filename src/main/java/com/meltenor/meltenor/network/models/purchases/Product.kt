/*
 * Moshi-mapped line item of a purchase, holding price and VAT figures as the floats the JSON
 * carries; nothing is computed from them.
 */
package com.meltenor.meltenor.network.models.purchases

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class Product (
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "price") val price: Float,
    @Json(name = "vat_rate") val vatRate: Float,
    @Json(name = "vat") val vat: Float,
    @Json(name = "name") val name: String,
    @Json(name = "brand") val brand: String
)
