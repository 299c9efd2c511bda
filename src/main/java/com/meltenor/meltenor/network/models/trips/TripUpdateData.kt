/*
 * Holds a trip's editable fields as nullable, mutable strings, so an empty instance can be filled
 * in one field at a time.
 */
package com.meltenor.meltenor.network.models.trips

import androidx.annotation.Keep

@Keep
data class TripUpdateData(
    var tripID: String?,
    var arrivalDate: String?,
    var departureDate: String?,
    var arrivalCountry: String?,
    var departureCountry: String?,
    var exitPointID: String?,
    var exitPointOther: String?,
    var exitPointOtherType: String?,
    var departureTimeFrame: String?
) {
    /**
     * Starts with every field null.
     */
    constructor() : this(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    /**
     * True only when both dates are set; the countries, exit point and time frame are not checked.
     */
    fun datesExists(): Boolean {
        return arrivalDate != null && departureDate != null
    }
}
