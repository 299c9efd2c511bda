/*
 * Top-level wrapper whose "data" key holds the grouped exit point lists.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json

data class ExitPoints(
    @Json(name = "data")
    val exitPointData: ExitPointData
)
