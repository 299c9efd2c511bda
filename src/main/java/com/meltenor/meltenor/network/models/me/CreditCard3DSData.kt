/*
 * Carries the 3DS redirect URL, read from the "redirect_url" key.
 */
package com.meltenor.meltenor.network.models.me

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreditCard3DSData(
    @Json(name = "redirect_url") val redirectURL: String
)
