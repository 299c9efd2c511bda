/*
 * Profile data with three checks for what is still missing, each based on a single field.
 */
package com.meltenor.meltenor.network.models.me

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ProfileData(
    @Json(name = "email") val email: String,
    @Json(name = "display_name") val displayName: String?,
    @Json(name = "profile_status") val profileStatus: String,
    @Json(name = "travel_documents_status") val travelDocumentsStatus: String,
    @Json(name = "travel_documents_missing") var travelDocumentsMissing: List<List<String>>,
    @Json(name = "info") val profileInfo: ProfileInfoData,
    @Json(name = "travel_documents") val travelDocuments: List<TravelDocumentData>,
    @Json(name = "refund_methods") val refundMethods: List<RefundMethodData>
) {
    /**
     * Only the exact string "incomplete" counts as missing; any other status does not.
     */
    fun isProfileInfoMissing(): Boolean = profileInfo.status == "incomplete"

    /**
     * This is a var, so the result follows any reassignment, and an empty outer list means nothing
     * is missing.
     */
    fun areTravelDocumentsMissing(): Boolean = travelDocumentsMissing.isNotEmpty()

    /**
     * An empty refund method list counts as missing.
     */
    fun isRefundMethodMissing(): Boolean = refundMethods.isEmpty()
}
