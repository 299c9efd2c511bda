package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json as JsonName

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.purchases.PurchaseDocument

@Keep
data class PendingTripDocument(
    @JsonName(name = "id")
    val pendingDocID: String,
    @JsonName(name = "created")
    val created: String,
    @JsonName(name = "files")
    val files: List<PurchaseDocument>
)
