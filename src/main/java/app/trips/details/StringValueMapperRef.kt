/*
 * Function object that maps a trip error key to its title string resource id through
 * TripErrorLookup.
 */
package app.trips.details

import app.errors.TripErrorCode

class StringValueMapperRef : (String) -> Int {
    override fun invoke(key: String) =
        TripErrorCode.TripErrorLookup.titleResIdOf(key)
}
