/*
 * Pairs a meta block with the list of ActivityData items under the JSON "data" key.
 */
package com.meltenor.meltenor.network.models.activity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Activity(
    @Json(name = "meta")val meta: Meta,
    @Json(name = "data")val data: List<ActivityData>
)
