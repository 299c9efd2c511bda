package com.meltenor.meltenor.network.models.promoCodes

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * A code gives either a flat amount (in currency) or a percentage; status is one of
 * app.status.PromoCodeStatus's values.
 */
@Keep
data class PromoCodeData(
    @Json(name = "id") val promoCodeID: String,
    @Json(name = "name") val name: String,
    @Json(name = "label") val label: String,
    @Json(name = "condition_label") val conditionLabel: String?,
    @Json(name = "date_of_expiry") val dateOfExpiry: String,
    @Json(name = "used_on") val usedOn: String?,
    @Json(name = "status") val status: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "amount") val amount: Double?,
    @Json(name = "percentage") val percentage: Double?
)
