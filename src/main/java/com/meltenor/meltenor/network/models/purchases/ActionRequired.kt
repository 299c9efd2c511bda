/*
 * Moshi-mapped record of one required action on a purchase; file and filePdf may be null or
 * missing in the JSON.
 */
package com.meltenor.meltenor.network.models.purchases

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class ActionRequired (
     @Json(name = "status") val status: String,
     @Json(name = "type") val type: String,
     @Json(name = "file") val file: String?,
     @Json(name = "file_pdf") val filePdf: String?
 )
