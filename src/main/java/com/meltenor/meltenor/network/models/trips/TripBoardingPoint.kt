/*
 * Moshi model for where and when a trip boards, in which only date and country are required.
 */
package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * The exit point may arrive as exit_point_id or as exit_point_other with its type, and all of
 * these, like time_frame, are nullable.
 */
@Keep
data class TripBoardingPoint(
    @Json(name = "date")
    val date: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "exit_point_id")
    val exitPointID: String?,
    @Json(name = "exit_point_other")
    val otherExitPoint: String?,
    @Json(name = "exit_point_other_type")
    val otherExitPointType: String?,
    @Json(name = "time_frame")
    val timeFrame: String?
)
