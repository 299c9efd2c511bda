/*
 * Moshi model for one exit point, mapping JSON keys such as iata_code and matching_tags onto
 * Kotlin properties.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json

/**
 * Only the IATA code and the coordinates may be null, and the coordinates stay unparsed strings.
 */
data class ExitPoint(
    @Json(name = "id")
    val exitPointID: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "iata_code")
    val iataCode: String?,
    @Json(name = "city")
    val city: String,
    @Json(name = "latitude")
    val latitude: String?,
    @Json(name = "longitude")
    val longitude: String?,
    @Json(name = "matching_tags")
    val tags: List<String>
)
