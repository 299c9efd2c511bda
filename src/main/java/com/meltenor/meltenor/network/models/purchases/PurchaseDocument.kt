package com.meltenor.meltenor.network.models.purchases

import Ua.j_2
import Ua.k_2
import Ua.l
import Ua.x_2

import Wa.b_2

import androidx.annotation.Keep

import java.net.URLEncoder

@Keep
data class PurchaseDocument(
    @j_2(name = "media_url") val mediaUrl: String,
    @j_2(name = "media_url_thumb") val mediaUrlThumb: String
) {
    /**
     * As a body property, it is ignored by equals, hashCode and copy.
     */
    private val jsonAdapter: l<PurchaseDocument> = k_2(x_2(x_2.a_2().apply { a(b_2()) }).b(PurchaseDocument::class.java, Va.b_2.a, null))

    /**
     * Returns form-encoded text, so spaces become '+'.
     */
    override fun toString(): String {
        return URLEncoder.encode(jsonAdapter.d(this), "utf-8")
    }
}
