package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json as JsonName

/**
 * The frequent and other exit points arrive as two separate lists.
 */
data class ExitPointData(
    @JsonName(name = "frequent")
    val frequents: List<ExitPoint>,
    @JsonName(name = "other")
    val others: List<ExitPoint>
)
