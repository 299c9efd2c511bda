package com.meltenor.meltenor.network.models.auth

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * The request carries only the email address, which is required and never null.
 */
@Keep
data class SendEmailRequest (
    @j_2(name = "email") val email : String
)
