package com.meltenor.meltenor.network.models.purchases

import com.squareup.moshi.Json as j_2

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class ActionRequired (
     @j_2(name = "status") val status: String,
     @j_2(name = "type") val type: String,
     @j_2(name = "file") val file: String?,
     @j_2(name = "file_pdf") val filePdf: String?
 )
