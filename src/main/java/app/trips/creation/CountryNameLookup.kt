/*
 * Casts the argument to String and returns TripErrorCode.titleResIdOf for it. Null or non-String
 * input throws.
 */
package app.trips.creation

import app.errors.TripErrorCode

class CountryNameLookup : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return TripErrorCode.titleResIdOf(p1 as String)
    }
}
