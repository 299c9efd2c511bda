/*
 * Moshi model of a form's refusal, holding only its date string.
 */
package com.meltenor.meltenor.network.models.taxFreeForms

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class TFFRefused(
    @Json(name = "date") val date: String,
)
