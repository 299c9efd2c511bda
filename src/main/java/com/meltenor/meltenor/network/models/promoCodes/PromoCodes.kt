package com.meltenor.meltenor.network.models.promoCodes

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The "data" envelope around the user's promo codes.
 */
@Keep
data class PromoCodes(
    @Json(name = "data") val data: List<PromoCodeData>
)
