package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json as JsonName

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.purchases.PurchaseDocument

/**
 * Same shape as PendingTripDocument, plus status and refusal_reason. The reason is declared
 * non-null.
 */
@Keep
data class RefusedTripDocument(
    @JsonName(name = "id")
    val refusedDocID: String,
    @JsonName(name = "status")
    val status: String,
    @JsonName(name = "refusal_reason")
    val reason: String,
    @JsonName(name = "created")
    val created: String,
    @JsonName(name = "files")
    val files: List<PurchaseDocument>,
)
