/*
 * Moshi model for one app version record, mapping snake_case JSON keys such as download_url onto
 * camelCase properties.
 */
package com.meltenor.meltenor.network.models.updateVersion

import com.squareup.moshi.Json

data class AppVersion(
    @Json(name = "version") val version: String,
    @Json(name = "build") val build: Int,
    @Json(name = "download_url") val downloadUrl: String,
    @Json(name = "published_at") val publishedAt: String
)
