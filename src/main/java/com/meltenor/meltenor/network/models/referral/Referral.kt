/*
 * Holds one referral entry that Moshi decodes from JSON, mapping snake_case keys such as
 * refund_method_type onto Kotlin properties.
 */
package com.meltenor.meltenor.network.models.referral

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Only referred, paid and refundMethodType are nullable, so those keys may be null while the rest
 * stay non-null.
 */
@Keep
data class Referral(
    @Json(name = "email") val email: String,
    @Json(name = "amount") val amount: Double,
    @Json(name = "currency") val currency: String,
    @Json(name = "status") val status: String,
    @Json(name= "invited") val invited: String,
    @Json(name= "referred") val referred: String?,
    @Json(name= "paid") val paid: String?,
    @Json(name= "refund_method_type") val refundMethodType: String?
)
