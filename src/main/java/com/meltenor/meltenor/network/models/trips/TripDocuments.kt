package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm

/**
 * Every field is nullable, so a missing list or map must be handled apart from an empty one.
 */
@Keep
data class TripDocuments(
    @j_2(name = "purchases") val purchases: Map<String, List<Purchase>>?,
    @j_2(name = "pending") val pending: List<PendingTripDocument>?,
    @j_2(name = "refused") val refused: List<RefusedTripDocument>?,
    @j_2(name = "taxfreeform") val taxFreeForms: Map<String, List<TaxFreeForm>>?
)
