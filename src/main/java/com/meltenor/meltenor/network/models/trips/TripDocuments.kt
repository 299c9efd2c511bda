/*
 * Groups a trip's documents from JSON. Purchases and tax-free forms arrive as maps of lists keyed
 * by string, pending and refused documents arrive as plain lists, and any part may be null.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm

@Keep
data class TripDocuments(
    @Json(name = "purchases") val purchases: Map<String, List<Purchase>>?,
    @Json(name = "pending") val pending: List<PendingTripDocument>?,
    @Json(name = "refused") val refused: List<RefusedTripDocument>?,
    @Json(name = "taxfreeform") val taxFreeForms: Map<String, List<TaxFreeForm>>?
)
