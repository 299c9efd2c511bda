package com.meltenor.meltenor.network.models.activity

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * Every field except userIntercomHash is nullable, so callers must handle null for the rest.
 */
@Keep
data class Meta (
    @j_2(name = "user_intercom_hash") val userIntercomHash : String,
    @j_2(name = "user_full_name") val userFullName : String?,
    @j_2(name = "user_first_name") val userFirstName : String?,
    @j_2(name = "minimum_amount_serial_number") val minAmountSerialNumber : Int?,
    @j_2(name = "minimum_amount_payment_proof") val minAmountPaymentProof : Int?,
    @j_2(name = "force_web_kyc") val forceWebKYC : Boolean?
)
