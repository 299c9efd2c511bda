package com.meltenor.meltenor.network.models.me

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * Only displayName, dateOfBirth and nationality are nullable; the other fields are declared
 * non-null.
 */
@Keep
data class ProfileInfoData (
    @j_2(name = "status") val status: String,
    @j_2(name = "first_name") val firstName: String,
    @j_2(name = "last_name") val lastName: String,
    @j_2(name = "display_name") val displayName: String?,
    @j_2(name = "date_of_birth") val dateOfBirth: String?,
    @j_2(name = "nationality") val nationality: String?,
    @j_2(name = "address") val address: Address,
    @j_2(name = "phone") val phone: Phone
)
