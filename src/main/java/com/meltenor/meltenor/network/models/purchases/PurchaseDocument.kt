/*
 * Moshi-mapped pair of full and thumbnail media URLs for a purchase file, whose toString yields
 * its own JSON, URL-encoded as UTF-8.
 */
package com.meltenor.meltenor.network.models.purchases

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import androidx.annotation.Keep

import java.net.URLEncoder

@Keep
data class PurchaseDocument(
    @Json(name = "media_url") val mediaUrl: String,
    @Json(name = "media_url_thumb") val mediaUrlThumb: String
) {
    private val jsonAdapter: JsonAdapter<PurchaseDocument> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PurchaseDocument::class.java).lenient()

    override fun toString(): String {
        // The URLs end up inside an encoded string, so each slash and colon in them appears as %2F
        // and %3A.
        return URLEncoder.encode(jsonAdapter.toJson(this), "utf-8")
    }
}
