package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * travelDocumentsMissing is nested: a list whose elements are lists of strings.
 */
@Keep
data class TravelDocuments (
    @j_2(name = "data") val travelDocumentDatas: List<TravelDocumentData>,
    @j_2(name = "travel_documents_status") val travelDocumentsStatus: String,
    @j_2(name = "travel_documents_missing") val travelDocumentsMissing: List<List<String>>
)
