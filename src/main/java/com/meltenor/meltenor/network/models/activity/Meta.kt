/*
 * Describes a JSON object that Moshi binds by the @Json key names; every field except
 * userIntercomHash is nullable.
 */
package com.meltenor.meltenor.network.models.activity

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class Meta (
    @Json(name = "user_intercom_hash") val userIntercomHash : String,
    @Json(name = "user_full_name") val userFullName : String?,
    @Json(name = "user_first_name") val userFirstName : String?,
    @Json(name = "minimum_amount_serial_number") val minAmountSerialNumber : Int?,
    @Json(name = "minimum_amount_payment_proof") val minAmountPaymentProof : Int?,
    @Json(name = "force_web_kyc") val forceWebKYC : Boolean?
)
