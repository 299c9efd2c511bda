/*
 * Envelope that holds the profile data under the JSON "data" key.
 */
package com.meltenor.meltenor.network.models.me

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Profile(
    @Json(name = "data") val data: ProfileData
)
