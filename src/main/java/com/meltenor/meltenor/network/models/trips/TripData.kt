/*
 * Models a trip parsed from JSON, mapping snake_case keys onto properties, with nested boarding
 * points, totals, documents and promo codes. Its toString turns the instance back into URL-encoded
 * JSON through a Moshi adapter that each instance builds for itself.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData

import java.net.URLEncoder

/**
 * Keeps the class and its members through shrinking, since the reflection-based Kotlin adapter
 * finds them by name at runtime.
 */
@Keep
data class TripData(
    @Json(name = "id") val tripID: String,
    @Json(name = "status") val status: String,
    @Json(name = "block_invoice_upload") val blockInvoiceUpload: Boolean?,
    @Json(name = "block_promo_code_edit") val blockPromoCodeEdit: Boolean?,
    @Json(name = "blocking_actions") val hasBlockingAction: Boolean?,
    @Json(name = "locked") val isLocked: Boolean?,
    @Json(name = "arrival") val arrival: TripBoardingPoint,
    @Json(name = "departure") val departure: TripBoardingPoint,
    @Json(name = "total") val total: TripTotal,
    @Json(name = "documents") val documents: TripDocuments?,
    @Json(name = "promo_codes") var promoCodes: List<PromoCodeData>?
) {

    /**
     * Built anew for every instance; lenient mode relaxes strict JSON rules for this adapter.
     */
    private val jsonAdapter: JsonAdapter<TripData> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(TripData::class.java).lenient()

    // Serializes to JSON and URL-encodes the result
    override fun toString(): String {
        // Form encoding turns {"id":"a b"} into %7B%22id%22%3A%22a+b%22%7D, with spaces becoming
        // plus signs.
        return "${URLEncoder.encode(jsonAdapter.toJson(this), "utf-8")}"
    }

}
