/*
 * Maps five JSON fields, four booleans and a list of country strings, to Kotlin properties; the
 * @Json keys give the snake_case names Moshi reads, which differ from the property names.
 */
package com.meltenor.meltenor.network.models.trips.request

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class RequestTFFData(
    @Json(name = "profile_is_completed") val profileComplete: Boolean,
    @Json(name = "tff_under_country_threshold") val countriesUnderThreshold: List<String>,
    @Json(name = "invoice_with_blocking_action") val hasBlockingActions: Boolean,
    @Json(name = "invoice_with_unresolved_action") val hasUnresolvedActions: Boolean,
    @Json(name = "export_include_spanish_tff") val hasSpanishTFF: Boolean,
)
