/*
 * Request body carrying one email address under the JSON key email.
 */
package com.meltenor.meltenor.network.models.auth

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class SendEmailRequest (
    @Json(name = "email") val email : String
)
