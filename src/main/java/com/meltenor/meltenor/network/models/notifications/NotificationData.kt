package com.meltenor.meltenor.network.models.notifications

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * status is "read" or "unread" (models.NotificationStatus); target, when set, is the deep link the
 * notification opens.
 */
@Keep
data class NotificationData(
    @Json(name = "id") val notificationID: String,
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String?,
    @Json(name = "status") val status: String,
    @Json(name = "created") val created: String,
    @Json(name = "target") val target: String?
)
