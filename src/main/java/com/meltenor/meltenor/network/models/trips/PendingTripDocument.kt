/*
 * Moshi model for a pending trip document, with its id, its creation time as a raw string and its
 * attached purchase document files.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.purchases.PurchaseDocument

@Keep
data class PendingTripDocument(
    @Json(name = "id")
    val pendingDocID: String,
    @Json(name = "created")
    val created: String,
    @Json(name = "files")
    val files: List<PurchaseDocument>
)
