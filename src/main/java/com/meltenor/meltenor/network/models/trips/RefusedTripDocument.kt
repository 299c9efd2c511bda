/*
 * Moshi model for a refused trip document, with its status and refusal_reason text plus the id,
 * raw creation time and purchase document files that the pending form also has.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.purchases.PurchaseDocument

@Keep
data class RefusedTripDocument(
    @Json(name = "id")
    val refusedDocID: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "refusal_reason")
    val reason: String,
    @Json(name = "created")
    val created: String,
    @Json(name = "files")
    val files: List<PurchaseDocument>,
)
