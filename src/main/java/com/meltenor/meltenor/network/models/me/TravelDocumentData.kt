package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * Only documentID and status are non-null; other fields may be null.
 */
@Keep
data class TravelDocumentData (
    @j_2(name = "id") val documentID: String,
    @j_2(name = "type") val type: String?,
    @j_2(name = "status") val status: String,
    @j_2(name = "identifier") val identifier: String?,
    @j_2(name = "date_of_expiry") val dateOfExpiry: String?
)
