/*
 * Maps one travel document object; only id and status are non-null, so type, identifier and
 * date_of_expiry may be null.
 */
package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class TravelDocumentData (
    @Json(name = "id") val documentID: String,
    @Json(name = "type") val type: String?,
    @Json(name = "status") val status: String,
    @Json(name = "identifier") val identifier: String?,
    @Json(name = "date_of_expiry") val dateOfExpiry: String?
)
