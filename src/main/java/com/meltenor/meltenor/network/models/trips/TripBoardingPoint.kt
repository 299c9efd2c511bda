package com.meltenor.meltenor.network.models.trips

import com.squareup.moshi.Json as JsonName

import androidx.annotation.Keep

/**
 * date and country are non-null. All exit point fields and time_frame are nullable strings.
 */
@Keep
data class TripBoardingPoint(
    @JsonName(name = "date")
    val date: String,
    @JsonName(name = "country")
    val country: String,
    @JsonName(name = "exit_point_id")
    val exitPointID: String?,
    @JsonName(name = "exit_point_other")
    val otherExitPoint: String?,
    @JsonName(name = "exit_point_other_type")
    val otherExitPointType: String?,
    @JsonName(name = "time_frame")
    val timeFrame: String?
)
