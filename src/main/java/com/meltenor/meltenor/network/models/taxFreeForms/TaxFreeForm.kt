/*
 * Models a tax free form as Moshi reads it from JSON, with purchases, a trip total and nullable
 * validation, refusal and refund records. Its toString returns the form re-serialized to JSON and
 * URL-encoded rather than readable text.
 */
package com.meltenor.meltenor.network.models.taxFreeForms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.trips.TripTotal

import java.net.URLEncoder

/**
 * Tax free form
 */
@Keep
data class TaxFreeForm(
    @Json(name = "id") val taxFreeFormID: String,
    @Json(name = "status") val status: String,
    @Json(name = "requested") val requestedTimestamp: String,
    @Json(name = "pdf_version") val pdfUrl: String?,
    @Json(name = "created") val creationTimestamp: String?,
    @Json(name = "customs_id") val customsId: String?,
    @Json(name = "valid_until") val expirationTimestamp: String?,
    @Json(name = "purchases") val purchases: List<Purchase>,
    @Json(name = "total") val total: TripTotal,
    @Json(name = "validated") val validated: TFFValidated?,
    @Json(name = "rejected") val refused: TFFRefused?,
    @Json(name = "refunded") val refunded: TFFRefunded?,
) {
    /**
     * Built once per instance at construction; being outside the primary constructor, data-class
     * equality, hashing and copy ignore it.
     */
    private val jsonAdapter: JsonAdapter<TaxFreeForm> = run {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        moshi.adapter(TaxFreeForm::class.java).lenient()
    }

    // URL-encoded JSON of this form
    override fun toString(): String {
        // Encodes with UTF-8 and form-URL rules, so spaces become + and quotes, braces and colons
        // become percent escapes.
        return URLEncoder.encode(jsonAdapter.toJson(this), "utf-8")
    }
}
