/*
 * Casts the argument to String and returns TripErrorCode.messageResIdOf for it. Null or non-String
 * input throws.
 */
package app.trips.creation

import app.errors.TripErrorCode

class CountryCodeLookup : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return TripErrorCode.messageResIdOf(p1 as String)
    }
}
