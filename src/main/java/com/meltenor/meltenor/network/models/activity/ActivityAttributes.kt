/*
 * Display fields for one activity item; only titlePre and title are non-null, while the image URL,
 * message, trip details and action may be null.
 */
package com.meltenor.meltenor.network.models.activity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ActivityAttributes(
    @Json(name = "title_pre") val titlePre: String,
    @Json(name = "title") val title: String,
    @Json(name = "background_image_url") val backgroundImageUrl: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "trip_details") val tripDetails: TripDetails?,
    @Json(name = "action") val action: String?
)
