package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json as JsonName

/**
 * Top-level wrapper. Both lists sit under the JSON "data" key.
 */
data class ExitPoints(
    @JsonName(name = "data")
    val exitPointData: ExitPointData
)
