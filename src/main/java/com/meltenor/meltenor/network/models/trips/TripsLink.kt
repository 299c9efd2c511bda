/*
 * Moshi model of the prev and next links; only prev may be null.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class TripsLink(
	@Json(name = "prev") val prev: String?,
	@Json(name = "next") val next: String
)
