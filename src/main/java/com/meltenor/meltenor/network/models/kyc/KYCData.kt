package com.meltenor.meltenor.network.models.kyc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. Parsing fails if "ident" is missing or null.
 */
@JsonClass(generateAdapter = true)
data class KYCData(
    @Json(name = "ident") val identifier: KYCIdentifier
) {
    /** The name the verification SDK's caller reads the identifier by. */
    val currentIdentifier: KYCIdentifier get() = identifier
}
