package com.meltenor.meltenor.network.models.trips

import Ua.j_2
import Ua.k_2
import Ua.l
import Ua.x_2
import Wa.b_2

import androidx.annotation.Keep

import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData

import java.net.URLEncoder

/**
 * promoCodes is the only var, so it can be replaced after construction; toString then encodes the
 * new list.
 */
@Keep
data class TripData(
    @j_2(name = "id") val tripID: String,
    @j_2(name = "status") val status: String,
    @j_2(name = "block_invoice_upload") val blockInvoiceUpload: Boolean?,
    @j_2(name = "block_promo_code_edit") val blockPromoCodeEdit: Boolean?,
    @j_2(name = "blocking_actions") val hasBlockingAction: Boolean?,
    @j_2(name = "locked") val isLocked: Boolean?,
    @j_2(name = "arrival") val arrival: TripBoardingPoint,
    @j_2(name = "departure") val departure: TripBoardingPoint,
    @j_2(name = "total") val total: TripTotal,
    @j_2(name = "documents") val documents: TripDocuments?,
    @j_2(name = "promo_codes") var promoCodes: List<PromoCodeData>?
) {

    /**
     * Declared in the body, so equals, hashCode, copy and destructuring ignore it; it is rebuilt
     * for every instance.
     */
    private val jsonAdapter: l<TripData> = k_2(
        x_2(x_2.a_2().apply { a(b_2()) }).b(TripData::class.java, Va.b_2.a, null)
    )

    // Serializes to JSON and URL-encodes the result
    override fun toString(): String {
        // Replaces the generated data-class toString, so string templates and logs get
        // form-encoded text, with spaces as '+'.
        return "${URLEncoder.encode(jsonAdapter.d(this), "utf-8")}"
    }

}
