/*
 * Moshi model of a form's validation, holding only its date string.
 */
package com.meltenor.meltenor.network.models.taxFreeForms

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class TFFValidated(
    @Json(name = "date") val date: String,
)
