/*
 * One activity entry: a required type string with an optional target, background icon and nested
 * ActivityAttributes.
 */
package com.meltenor.meltenor.network.models.activity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ActivityData(
    @Json(name = "type")val type: String,
    @Json(name = "target")val target: String?,
    @Json(name = "background_icon")val backgroundIcon: String?,
    @Json(name = "attributes")val attributes: ActivityAttributes?
)
