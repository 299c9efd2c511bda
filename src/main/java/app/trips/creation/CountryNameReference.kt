/*
 * Wraps TripErrorCode.countryName as a one-argument function that returns its result unchanged.
 */
package app.trips.creation

import app.errors.TripErrorCode

class CountryNameReference : Function1<String, Any?> {
    override fun invoke(p1: String): Any? {
         return TripErrorCode.countryName(p1)
    }
}
