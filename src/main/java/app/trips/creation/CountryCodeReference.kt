/*
 * Wraps TripErrorCode.countryCode as a one-argument function that returns its result unchanged.
 */
package app.trips.creation

import app.errors.TripErrorCode

class CountryCodeReference : Function1<String, Any?> {
    override fun invoke(p1: String): Any? {
        return TripErrorCode.countryCode(p1)
    }
}
