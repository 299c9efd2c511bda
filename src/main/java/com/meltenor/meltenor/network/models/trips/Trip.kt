package com.meltenor.meltenor.network.models.trips

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The "data" envelope around one trip, as the trip endpoints return it.
 */
@Keep
data class Trip(
    @Json(name = "data") val data: TripData
)
