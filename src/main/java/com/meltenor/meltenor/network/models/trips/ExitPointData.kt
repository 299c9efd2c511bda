/*
 * Holds exit points grouped under the JSON "frequent" and "other" lists.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json

data class ExitPointData(
    @Json(name = "frequent")
    val frequents: List<ExitPoint>,
    @Json(name = "other")
    val others: List<ExitPoint>
)
