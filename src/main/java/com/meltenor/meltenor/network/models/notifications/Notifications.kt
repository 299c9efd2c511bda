package com.meltenor.meltenor.network.models.notifications

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The "data" envelope around the user's notifications, newest first.
 */
@Keep
data class Notifications(
    @Json(name = "data") val data: List<NotificationData>
)
