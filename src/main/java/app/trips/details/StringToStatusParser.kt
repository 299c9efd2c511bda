/*
 * Maps a trip error code key to its title string resource ID.
 */
package app.trips.details

import app.errors.TripErrorCode

class StringToStatusParser : (String) -> Int {
    override fun invoke(key: String): Int = TripErrorCode.titleResIdOf(key)
}
