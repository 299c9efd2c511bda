/*
 * Moshi-mapped purchase with its shop, documents, products, total and optional required actions.
 * It can list where its pending actions sit in actionsRequired. Its toString serializes it back to
 * JSON and URL-encodes that text.
 */
package com.meltenor.meltenor.network.models.purchases

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.trips.TripTotal

import java.net.URLEncoder

@Keep
data class Purchase(
    @Json(name = "id") val purchaseID: String,
    @Json(name = "invoice_number") val invoiceNb: String?,
    @Json(name = "status") val status: String,
    @Json(name = "created") val created: String,
    @Json(name = "shop") val shop: Shop,
    @Json(name = "files") val documents: List<PurchaseDocument>,
    @Json(name = "products") val products: List<Product>,
    @Json(name = "total") val total: TripTotal,
    @Json(name = "actions_required") val actionsRequired: List<ActionRequired>?
) {
    /**
     * Built for each instance. Lenient, so writing does not throw on values such as NaN in a Float
     * field.
     */
    private val jsonAdapter: JsonAdapter<Purchase> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Purchase::class.java).lenient()

    /**
     * Returns positions in actionsRequired, not the actions, and gives an empty list when
     * actionsRequired is null. Example: statuses [done, pending, pending] give [1, 2].
     */
    fun getPendingActionRequired(): List<Int> {
        val arr = mutableListOf<Int>()

        actionsRequired?.forEachIndexed { i, a ->
            if (a.status == "pending") {
                arr.add(i)
            }
        }

        return arr
    }

    override fun toString(): String {
        // URL-encoding makes the JSON fit a query parameter: spaces become +, quotes become %22
        // and braces become %7B and %7D.
        return URLEncoder.encode(jsonAdapter.toJson(this), "utf-8")
    }
}
