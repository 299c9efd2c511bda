/*
 * Function object that maps a trip error key to its message string resource id through
 * TripErrorLookup.
 */
package app.trips.details

import app.errors.TripErrorCode

class StringKeyMapperRef : (String) -> Int {
    override fun invoke(key: String) =
        TripErrorCode.TripErrorLookup.messageResIdOf(key)
}
