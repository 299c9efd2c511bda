/*
 * Envelope that holds ProfileInfoData under the JSON "data" key.
 */
package com.meltenor.meltenor.network.models.me

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ProfileInfo(
    @Json(name = "data") val data: ProfileInfoData
)
