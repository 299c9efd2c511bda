/*
 * Wraps the travel document data array with an overall status string, and parses
 * travel_documents_missing as a list of string lists.
 */
package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class TravelDocuments (
    @Json(name = "data") val travelDocumentDatas: List<TravelDocumentData>,
    @Json(name = "travel_documents_status") val travelDocumentsStatus: String,
    @Json(name = "travel_documents_missing") val travelDocumentsMissing: List<List<String>>
)
