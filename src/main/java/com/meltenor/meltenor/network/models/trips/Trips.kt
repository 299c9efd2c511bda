/*
 * Maps JSON with a trip list under "data" and an optional "link" object.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class Trips(@Json(name = "data") val data: List<TripData>,
                 @Json(name = "link") val link: TripsLink?,)
