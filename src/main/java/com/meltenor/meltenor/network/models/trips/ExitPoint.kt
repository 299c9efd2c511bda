package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json as JsonName

data class ExitPoint(
    @JsonName(name = "id")
    val exitPointID: String,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "country")
    val country: String,
    @JsonName(name = "label")
    val label: String,
    @JsonName(name = "iata_code")
    val iataCode: String?,
    @JsonName(name = "city")
    val city: String,
    @JsonName(name = "latitude")
    val latitude: String?,
    @JsonName(name = "longitude")
    val longitude: String?,
    @JsonName(name = "matching_tags")
    val tags: List<String>
)
