/*
 * Product name and serial number, mapped by Moshi to snake_case JSON keys.
 */
package com.meltenor.meltenor.screens.invoices.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.net.URLEncoder

@Keep
data class SerialNumber(
    @Json(
        name = "product_name"
    ) val productName: String,
    @Json(
        name = "serial_number"
    ) val serialNumber: String
) {
    /**
     * Each instance builds its own reflection-based Moshi adapter. Only toString uses it, to emit
     * JSON that URLEncoder then form-encodes, turning spaces into + and braces and quotes into
     * percent escapes.
     */
    private val jsonAdapter: JsonAdapter<SerialNumber> = Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(SerialNumber::class.java)
            .nullSafe()

    // Serialized as URL-encoded JSON.
    override fun toString(): String = URLEncoder.encode(jsonAdapter.toJson(this), "utf-8")
}
