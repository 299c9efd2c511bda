/*
 * Envelope that holds the 3DS card data under the JSON "data" key.
 */
package com.meltenor.meltenor.network.models.me

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreditCard3DS(
    @Json(name = "data") val creditCard3DSData: CreditCard3DSData
)
